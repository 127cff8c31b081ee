/*
 * Treats null, empty text and the literal string "null" as empty.
 */
package com.u8.sdk.utils;

import android.text.TextUtils;

public class SDKTools {
	public static boolean isEmpty(String value)
	{
		return TextUtils.isEmpty(value) || "null".equals(value) ;
	}
}

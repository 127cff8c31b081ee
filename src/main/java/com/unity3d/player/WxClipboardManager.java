/*
 * Copies plain text to the system clipboard and reads it back, reaching ClipboardManager through
 * the given Context each time.
 */
package com.unity3d.player;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class WxClipboardManager
{
	public static void CopyTextToClipboard(Context context, String text)
	{
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * Returns null when the clipboard holds nothing.
	 */
	public static String GetTextFromClipboard(Context context)
	{
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cm.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
		{
			return null;
		}
		// Only the first item is read, and coerceToText also renders URI or intent items as text.
		return clip.getItemAt(0).coerceToText(context).toString();
	}
}

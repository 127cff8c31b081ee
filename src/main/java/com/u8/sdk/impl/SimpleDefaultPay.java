/*
 * Answers every IPay call inertly: pay only logs the order id, isSupportMethod is false for any
 * method, and both channel getters give null, so callers must handle null.
 */
package com.u8.sdk.impl;

import android.util.Log;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IPay;

/**
 * Pay plug-in used when the channel has none: it supports no method and pays nothing.
 */
public class SimpleDefaultPay implements IPay {

	@Override
	public void pay(PayParams params) {
		Log.d("U8SDK", "no pay plugin, order not paid:" + params.getOrderID());
	}

	@Override
	public boolean isSupportMethod(String method) {
		return false;
	}

	@Override
	public String getChannelCode() {
		return null;
	}

	@Override
	public String getChannel() {
		return null;
	}
}

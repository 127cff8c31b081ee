/*
 * Lazily created singleton that builds a new plug-in on every initPlugin call and hands it U8SDK's
 * activity.
 */
package com.u8.sdk;

import android.app.Activity;

import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHUser;

/**
 * Makes the plug-ins of this channel for U8SDK's activity.
 */
public class PluginFactory {

	private static PluginFactory instance;

	private PluginFactory(){}

	public static PluginFactory getInstance(){
		if(instance == null){
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * @param type 1 为用户插件，2 为支付插件
	 * @return the plug-in, or null for any other type
	 */
	public Object initPlugin(int type){
		// Read at call time, so plug-ins made before U8SDK.init receive a null activity.
		Activity activity = U8SDK.getInstance().getContext();
		switch(type){
		case 1:
			return new JHUser(activity);
		case 2:
			return new JHPay(activity);
		default:
			return null;
		}
	}
}

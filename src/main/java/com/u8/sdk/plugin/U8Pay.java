/*
 * Wraps a payment plugin in a singleton created on first use. init asks PluginFactory for plugin
 * type 2 and falls back to SimpleDefaultPay when none is returned; isSupport and pay then delegate
 * to that plugin. Before init runs, payPlugin is null, so isSupport returns false and pay returns
 * after logging. Channel lookups go straight to JHApi.GetChannel.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.plugin.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.impl.SimpleDefaultPay;
import com.u8.sdk.utils.MetaInfUtils;

/**
 * 支付插件类
 *
 */
public class U8Pay {

	private static U8Pay instance;
	
	private IPay payPlugin;

	private U8Pay(){}
	
	public static U8Pay getInstance(){
		if(instance == null){
			instance = new U8Pay();
		}
		
		return instance;
	}

	  /**
     * 初始化支付插件
     */
	public void init(){
		// 2 为支付插件类型
		payPlugin = (IPay)PluginFactory.getInstance().initPlugin(2);
		if(payPlugin == null){
			payPlugin = new SimpleDefaultPay();
		}
	}

	/**
	 * 游戏是否支持对应的类型支付功能
	 * */
	public boolean isSupport(String methodName){
		Log.d("U8SDK", "cp call isSupport method:" + methodName);
		return payPlugin != null && payPlugin.isSupportMethod(methodName);
	}
	
	/**
	 * 获取渠道信息
	 *
	 */
	public String getChannelInfo() {
		String ret = JHApi.GetChannel();
		Log.d("U8SDK", "cp call getChannelInfo:" + ret);
		return ret;
	}

	/**
	 * 调用支付SDK的支付接口
	 * */
	public void pay(PayParams data){
		Log.d("U8SDK", "cp call pay:" + data.toString());
		if(payPlugin == null){
			return;
		}

		payPlugin.pay(data);
	}


	/**
	 * 获取渠道信息
	 */
	public static String getChannel() {
		return JHApi.GetChannel();
	}
	/**
	 * Uses the key "JHSDK", so an archive entry META-INF/JHSDK_x yields "x"; with no such entry
	 * the result is an empty string.
	 */
	private static String getChildChannelId() {
		return MetaInfUtils.getId(U8SDK.getInstance().getContext(), "JHSDK");
	}
}

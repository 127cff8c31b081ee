/*
 * Singleton entry point of the U8 layer. init must run first: it records the activity for
 * getContext and runOnMainThread, shares it with SDK, then initialises the user plug-in before the
 * pay plug-in. Each activity event reaches the added callbacks in insertion order, and JHApi last.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.fusion.SDK;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the U8 layer: loads the plug-ins, hands their results to every listener that was set,
 * and passes the activity's events to the callbacks that were set and to the JH side.
 */
public class U8SDK {

	private static U8SDK instance;

	/**
	 * Null until init runs; runOnMainThread and PluginFactory depend on it being set.
	 */
	private Activity context;

	/**
	 * A result reaches only the listeners already added when it arrives; earlier results are not
	 * replayed.
	 */
	private List<IU8SDKListener> listeners = new ArrayList<IU8SDKListener>();

	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();

	private U8SDK(){}

	public static U8SDK getInstance(){
		if(instance == null){
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * 初始化：加载用户插件和支付插件，初始化结果经 onInitResult 回调
	 */
	public void init(Activity context){
		// Stored first, so getContext already returns this activity while the plug-ins initialise.
		this.context = context;
		// The user plug-in's FusionSDK takes the activity from SDK when it initialises.
		SDK.Get().activity = context;
		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	public Activity getContext(){
		return context;
	}

	/**
	 * Adds rather than replaces, so the same listener added twice receives every result twice.
	 */
	public void setSDKListener(IU8SDKListener listener){
		listeners.add(listener);
	}

	/**
	 * Callbacks added here get lifecycle events from this class; SDK's single iActivityCallback is
	 * set separately.
	 */
	public void setActivityCallback(IActivityCallback callback){
		activityCallbacks.add(callback);
	}

	/**
	 * Needs init to have run first; before that, context is null.
	 */
	public void runOnMainThread(Runnable runnable){
		context.runOnUiThread(runnable);
	}

	public void onInitResult(InitResult result){
		// Loops in insertion order and calls each listener on the caller's thread.
		for(IU8SDKListener listener : listeners){
			listener.onInitResult(result);
		}
	}

	public void onLoginResult(String result){
		for(IU8SDKListener listener : listeners){
			listener.onLoginResult(result);
		}
	}

	public void onSwitchAccount(){
		for(IU8SDKListener listener : listeners){
			listener.onSwitchAccount();
		}
	}

	public void onLogout(){
		for(IU8SDKListener listener : listeners){
			listener.onLogout();
		}
	}

	public void onPayResult(PayResult result){
		for(IU8SDKListener listener : listeners){
			listener.onPayResult(result);
		}
	}

	public void onCreate(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onCreate();
		}
		// JHApi hears each activity event only after every added callback has run.
		JHApi.onCreate();
	}

	public void onStart(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onStart();
		}
		JHApi.onStart();
	}

	public void onPause(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onPause();
		}
		JHApi.onPause();
	}

	public void onResume(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onResume();
		}
		JHApi.onResume();
	}

	public void onNewIntent(Intent intent){
		for(IActivityCallback callback : activityCallbacks){
			callback.onNewIntent(intent);
		}
		JHApi.onNewIntent(intent);
	}

	public void onStop(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onStop();
		}
		JHApi.onStop();
	}

	public void onDestroy(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onDestroy();
		}
		JHApi.onDestroy();
	}

	public void onRestart(){
		for(IActivityCallback callback : activityCallbacks){
			callback.onRestart();
		}
		JHApi.onRestart();
	}

	/**
	 * Request and result codes reach each callback unchanged, and then JHApi.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		for(IActivityCallback callback : activityCallbacks){
			callback.onActivityResult(requestCode, resultCode, data);
		}
		JHApi.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Keeps one process-wide U8User that forwards the game's user actions to the IUser plug-in that
 * PluginFactory builds for type 1. The plug-in is bound by init(), so init() must come before any
 * other call. Each forwarding method logs the call first and only then checks the plug-in.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.jh.game.sdk.plugin.IUser;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.UserExtraData;

/**
 * 用户插件类
 *
 */
public class U8User {

	/**
	 * Created on the first getInstance() call and reused afterwards.
	 */
	private static U8User instance;

	private IUser userPlugin;

	private U8User(){}

	public static U8User getInstance(){
		if(instance == null){
			instance = new U8User();
		}

		return instance;
	}

	/**
	 * 初始化用户插件
	 */
	public void init(){
		// 1 为用户插件类型
		userPlugin = (IUser)PluginFactory.getInstance().initPlugin(1);
	}

	/**
	 * 游戏是否支持对应的用户功能，如 "exit"
	 * */
	public boolean isSupport(String method){
		Log.d("U8SDK", "cp call isSupport method:" + method);
		// Before init() there is no plugin, so this reports false.
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	// Before init(), the calls below are dropped without any callback.
	public void login(){
		Log.d("U8SDK", "cp call login");
		if(userPlugin == null){
			return;
		}
		userPlugin.login();
	}

	public void logout(){
		Log.d("U8SDK", "cp call logout");
		if(userPlugin == null){
			return;
		}
		userPlugin.logout();
	}

	public void switchLogin(){
		Log.d("U8SDK", "cp call switchLogin");
		if(userPlugin == null){
			return;
		}
		userPlugin.switchLogin();
	}

	public void submitExtraData(UserExtraData data){
		// data must be non-null, since its server name is read for the log before the plug-in
		// check.
		Log.d("U8SDK", "cp call submitExtraData:" + data.getServerName());
		if(userPlugin == null){
			return;
		}
		userPlugin.submitExtraData(data);
	}

	public void exit(){
		Log.d("U8SDK", "cp call exit");
		if(userPlugin == null){
			return;
		}
		userPlugin.exit();
	}
}

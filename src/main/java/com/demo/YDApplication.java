/*
 * Application class that keeps U8Application's setup: onCreate only calls super, and the
 * IApplicationListener proxy hooks are empty, so nothing extra runs on attach, create or
 * configuration change.
 */
package com.demo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8Application;

public class YDApplication extends U8Application implements IApplicationListener{
	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	@Override
	public void onProxyAttachBaseContext(Application application, Context base) {

	}

	@Override
	public void onProxyCreate() {

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}
}

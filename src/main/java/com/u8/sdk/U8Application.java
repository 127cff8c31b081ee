/*
 * Forwards the application's attach, create and configuration events to itself as an
 * IApplicationListener, when the subclass implements that interface.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application base of the U8 layer: a subclass that implements IApplicationListener gets its
 * proxy hooks called from here.
 */
public class U8Application extends Application {

	private IApplicationListener listener;

	@Override
	protected void attachBaseContext(Context base) {
		// super runs first, so the base context is attached before the listener sees it.
		super.attachBaseContext(base);
		// Detected once here, at the earliest hook; onCreate and onConfigurationChanged skip
		// forwarding when listener stayed null.
		if(this instanceof IApplicationListener){
			listener = (IApplicationListener)this;
			listener.onProxyAttachBaseContext(this, base);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(listener != null){
			listener.onProxyCreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(listener != null){
			listener.onProxyConfigurationChanged(newConfig);
		}
	}
}

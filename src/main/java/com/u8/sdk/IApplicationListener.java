/*
 * U8Application casts itself to this in attachBaseContext; onProxyCreate and
 * onProxyConfigurationChanged then follow from its onCreate and from configuration changes.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Hooks of the game's Application, called by U8Application.
 */
public interface IApplicationListener {

	public void onProxyAttachBaseContext(Application application, Context base);

	public void onProxyCreate();

	public void onProxyConfigurationChanged(Configuration newConfig);
}

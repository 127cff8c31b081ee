/*
 * Wires the engine's view and the JH SDK into one activity. onCreate builds the view and its
 * overlay, then registers a JHCallBack whose five results each become one JSON message through
 * SendResult, and only after that calls JHApi.onCreate. Every lifecycle and result override hands
 * the event to the matching JHApi method before the framework's own handling. The static fields
 * let engine-side code reach the running activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHCallBack;
import com.yw.zdjq.mi.R;

/**
 * The game's activity: shows the engine's view under a logo overlay and the CG skip control,
 * starts the JH SDK, hands each of its results to the engine's PakMsgObj, and passes its
 * lifecycle to JHApi.
 */
public class UnityPlayerActivity extends Activity
{
	/**
	 * Both are set to the newest instance in onCreate. Nothing here clears them, so they still
	 * refer to it after onDestroy.
	 */
	public static UnityPlayerActivity _this;
	public static Activity activity;
	public static boolean isMP4Playing = false;

	protected UnityPlayer mUnityPlayer;
	private View mLogo;
	private View mSkip;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_this = this;
		activity = this;

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// The overlay is inflated into the engine view so the logo and skip controls sit above it.
		// The two lookups below find those controls only after this step.
		getLayoutInflater().inflate(R.layout.unity_player_overlay, mUnityPlayer);
		mLogo = findViewById(R.id.tf_logo);
		mSkip = findViewById(R.id.skip);
		mUnityPlayer.requestFocus();

		// Each result is sent under the callback's name as the engine method. For example,
		// LoginResults becomes a LoginResults message with keys result, uid, count and token, all
		// as strings.
		JHApi.Init(this, new JHCallBack()
		{
			@Override
			public void InitResults()
			{
				SendResult("InitResults", "result", "true");
			}

			@Override
			public void LoginResults(boolean success, String user, int count, String token)
			{
				SendResult("LoginResults", "result", "" + success, "uid", user, "count", "" + count, "token", token);
			}

			@Override
			public void LogoutResults()
			{
				SendResult("LogoutResults", "result", "true");
			}

			@Override
			public void PayResults(int status, String orderId, String msg)
			{
				SendResult("PayResults", "result", "" + status, "orderId", orderId, "msg", msg);
			}

			@Override
			public void ExitResults(boolean exit)
			{
				SendResult("ExitResults", "result", "" + exit);
			}
		});
		JHApi.onCreate();
	}

	/**
	 * Sends the keys and values, in pairs, to the engine as one JSON object; null values are left out.
	 */
	static void SendResult(String method, String... keysAndValues)
	{
		PlatformMsgParser pmp = new PlatformMsgParser();
		// keysAndValues is read in pairs, with the key at i and its value at i + 1. Callers must
		// pass an even count, or the last key throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2)
			pmp.WriteValue(keysAndValues[i], keysAndValues[i + 1]);
		UnityPlayer.UnitySendMessage("PakMsgObj", method, pmp.Serialize());
	}

	public void ClearTfLogo()
	{
		// runOnUiThread runs the change at once when already on the UI thread and posts it
		// otherwise, which lets the engine call this from its own thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mLogo.setVisibility(View.GONE);
			}
		});
	}

	public void HideSkip()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mSkip.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onStart()
	{
		JHApi.onStart();
		super.onStart();
	}

	@Override
	protected void onPause()
	{
		JHApi.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		JHApi.onResume();
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		JHApi.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop()
	{
		JHApi.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		JHApi.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onRestart()
	{
		JHApi.onRestart();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		JHApi.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		JHApi.onRequestPermissionResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		JHApi.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		JHApi.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		JHApi.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
}

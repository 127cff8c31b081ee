/*
 * Static entry points that a game calls into the SDK; each one logs and then forwards to the
 * shared SDK.Get() object. Init, Login, Pay, Logout and Exit post their work to the activity's UI
 * thread with runOnUiThread, while the other methods call SDK.Get() on the caller's thread.
 * UserGameInfo and State check their type argument against the constants declared here and show a
 * Toast instead of forwarding when it does not match. getAddictionMsg runs a CheckRunnable on a
 * new thread against GET_USERINFO.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jh.game.sdk.data.JHUNewUserInfo;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.SDK;
import com.jh.http.CallBackString;

public class JHApi{

	private static final String TAG = "";
	JHUNewUserInfo json = new JHUNewUserInfo();
	public static final String DOMAIN_NAME = "https://user.sdk.example";
	/**
	 * Endpoint that getAddictionMsg hands to CheckRunnable.
	 */
	public static final String GET_USERINFO = DOMAIN_NAME + "/usr/userinfo";

	/**
	 * The only values State accepts; any other int shows a Toast instead of opening a dialog.
	 */
	public static final int USER_AGREEMENT = 1;
	public static final int PRIVACY_PROTECTION = 2;

	/**
	 * 聚合SDK的初始化
	 */
	public static void Init(final Activity activity, final JHCallBack CallBack) {
		Log.e("JH-CP-Init","cp call init");
		// isNew is set before the post, so it is already true when SDK.Get().Init runs on the UI
		// thread.
		SDK.Get().isNew = true;
		// Because the work is posted, Init returns before SDK initialisation runs. The outcome is
		// left to CallBack, which is passed on to SDK.Get().Init.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDK.Get().Init(activity,CallBack);
			}
		});
	}

	/**
	 * 登录
	 */
	public static void Login(final Activity activity) {
		Log.e("JH-CP-Login","cp call login");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDK.Get().Login();
			}
		});
	}

	/**
	 * 支付
	 */
	public static void Pay(final Activity activity,final PayParams payParams) {
		Log.e("JH-CP-Pay","cp call pay");
		// payParams is captured by the Runnable and read later on the UI thread, so the same
		// object should not be changed after Pay returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDK.Get().Pay(payParams);
			}
		});
	}

    /**
     * 退出登陆
     */
    public static void Logout(final Activity activity) {
        Log.e("JH-CP-Logout","cp call logout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Logout();
            }
        });
    }

    /**
     * 退出
     */
    public static void Exit(final Activity activity) {
        Log.e("JH-CP-Exit","cp call exit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Exit();
            }
        });
    }

    /**
     * 上报角色信息，type 须为 EnterServer、LevelUp 或 CreateRole
     */
    public static void UserGameInfo(Activity activity, String type, JHUserInfo userInfo) {
        // userInfo.toString(userInfo) is evaluated before the type check, so userInfo must be
        // non-null even when type is rejected.
        Log.e("JH-CP-UserGameInfo",type+" "+userInfo.toString(userInfo));
        // The comparison is exact and case-sensitive: "enterServer" passes, but "EnterServer" is
        // rejected with a Toast. A null type throws on equals.
        if( !type.equals(EnterServer) && !type.equals(LevelUp) && !type.equals(CreateRole)){
            Toast.makeText(activity, "Type错误", Toast.LENGTH_LONG).show();
            return;
        }
        SDK.Get().UserGameInfo(type, userInfo);
    }

	/**
	 * The type strings that UserGameInfo accepts.
	 */
	public static final String EnterServer = "enterServer";
	public static final String CreateRole = "createRole";
	public static final String LevelUp = "levelUp";

    /**
     * 以下生命周期方法转发给SDK
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle method below logs and passes its arguments unchanged to the matching
        // SDK.Get() method; the game's activity must call them from its own callbacks.
        Log.e("JH-CP-LifeCycle","onActivityResult");
        SDK.Get().onActivityResult(requestCode, resultCode, data);
	}

	public static void onCreate() {
        Log.e("JH-CP-LifeCycle","onCreate");
		SDK.Get().onCreate();
	}

	public static void onStart() {
        Log.e("JH-CP-LifeCycle","onStart");
		SDK.Get().onStart();
	}

	public static void onPause() {
        Log.e("JH-CP-LifeCycle","onPause");
		SDK.Get().onPause();
	}

	public static void onResume() {
        Log.e("JH-CP-LifeCycle","onResume");
		SDK.Get().onResume();
	}

	public static void onNewIntent(Intent intent) {
        Log.e("JH-CP-LifeCycle","onNewIntent");
		SDK.Get().onNewIntent(intent);
	}

	public static void onStop() {
        Log.e("JH-CP-LifeCycle","onStop");
		SDK.Get().onStop();
	}

	public static void onDestroy() {
        Log.e("JH-CP-LifeCycle","onDestroy");
		SDK.Get().onDestroy();
	}

	public static void onRestart() {
        Log.e("JH-CP-LifeCycle","onRestart");
		SDK.Get().onRestart();
	}

	public static void onBackPressed() {
        Log.e("JH-CP-LifeCycle","onBackPressed");
		SDK.Get().onBackPressed();
	}

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        Log.e("JH-CP-LifeCycle","onRequestPermissionResult");
		SDK.Get().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

	public static void onRestoreInstanceState(Bundle savedInstanceState) {
        // These last three lifecycle forwards log under the JH-LifeCycle tag, not JH-CP-LifeCycle.
        Log.e("JH-LifeCycle","onRestoreInstanceState");
		SDK.Get().onRestoreInstanceState(savedInstanceState);
	}

	public static void onSaveInstanceState(Bundle outState) {
        Log.e("JH-LifeCycle","onSaveInstanceState");
		SDK.Get().onSaveInstanceState(outState);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
        Log.e("JH-LifeCycle","onConfigurationChanged");
		SDK.Get().onConfigurationChanged(newConfig);
	}

    /**
     * 获取渠道
     */
    public static String GetChannel(){
        // GetChannelCode is called twice, once for the log and once for the return value.
        Log.e("JH-CP-GetChannel",""+SDK.Get().GetChannelCode());
        return SDK.Get().GetChannelCode();
    }

    /**
     * 查询SDK是否支持该接口
     */
    public static boolean Support(String type){
        Log.e("JH-CP-Support",type+" "+SDK.Get().Support(type));
        return SDK.Get().Support(type);
    }

    /**
     * 显示用户协议或隐私政策弹框
     * 传入JHApi.USER_AGREEMENT 或 JHApi.PRIVACY_PROTECTION
     */
    public static void State(Activity activity, int type){
        Log.e("JH-CP-State",""+type);
		if ( type == USER_AGREEMENT || type == PRIVACY_PROTECTION ){
		    // The int is passed through unchanged: 1 (USER_AGREEMENT) or 2 (PRIVACY_PROTECTION).
		    SDK.Get().OpenState(activity,type);
        }else {
            Toast.makeText(activity, "Type 请传入 JHApi.USER_AGREEMENT 或者 JHApi.PRIVACY_PROTECTION", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * 查询防沉迷信息
	 * @param game_id
	 * @param sid
	 * @param callback
     */
	public static void getAddictionMsg(Activity context, String game_id , String sid, CallBackString callback) {
		// Each call starts its own thread running CheckRunnable with GET_USERINFO. This method
		// returns at once and gives no result itself; any answer goes through callback.
		new Thread(new CheckRunnable(context, game_id, sid, GET_USERINFO, callback)).start();
	}
}

/*
 * Game calls such as Login, Pay and Exit go straight to the plug-ins in user and pay, and the
 * plug-ins report back through the *CallBack methods, which choose their target by isNew. user,
 * pay and iActivityCallback must be assigned before the calls that use them; Init calls
 * user.init() at once.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.jh.game.sdk.Analysis;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.JHSplash;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.jh.game.sdk.plugin.IPay;
import com.jh.game.sdk.plugin.IUser;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

import org.json.JSONObject;

/**
 * Holds the plugins and the game's activity, passes the game's calls on to them, and hands every
 * result to the JHCallBack of JHApi.Init when isNew is set, otherwise to the U8SDK listeners.
 */
public class SDK {

    /**
     * Created lazily by Get; every caller shares this one instance and its plug-in fields.
     */
    private static SDK instance;

    /**
     * False by default, so until it is set every result takes the U8SDK route.
     */
    public boolean isNew;
    public Activity activity;
    public IPay pay;
    public IUser user;
    public JHSplash splash;
    public IActivityCallback iActivityCallback;
    private JHCallBack callBack;

    // U8 retCode for pay status 0 (success), 1 (failure) and 2 (cancel)
    private static final String[] PAY_CODES = {"sucess", "fail", "quit"};

    public static SDK Get() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    /**
     * The activity and callback are stored before user.init(), so results that arrive during init
     * already find callBack; user must be set first.
     */
    public void Init(Activity activity, JHCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        user.init();
    }

    public void Login() {
        // Analytics learn of the login attempt before the plug-in's login starts.
        Analysis.getInstance().AgentLogin();
        user.login();
    }

    public void Pay(PayParams params) {
        pay.pay(params);
    }

    public void Logout() {
        user.logout();
    }

    public void Exit() {
        user.exit();
    }

    public void UserGameInfo(String type, JHUserInfo userInfo) {
        user.submitUserInfo(type, userInfo);
    }

    public String GetChannelCode() {
        // Returns the pay plug-in's getChannel, not its getChannelCode.
        return pay.getChannel();
    }

    public boolean Support(String type) {
        return user.isSupportMethod(type);
    }

    public void OpenState(Activity activity, int type) {
        // Builds a titled dialog with one confirm button whose null listener just dismisses it.
        // Only JHApi.USER_AGREEMENT picks the agreement title; every other type gets the privacy
        // title.
        new AlertDialog.Builder(activity)
                .setTitle(type == JHApi.USER_AGREEMENT ? "用户协议" : "隐私政策")
                .setPositiveButton("确定", null)
                .show();
    }

    public void InitCallBack() {
        if (isNew) {
            callBack.InitResults();
            return;
        }
        U8SDK.getInstance().onInitResult(new InitResult("{\"initCode\":1}"));
    }

    public void LoginCallBack(String user, int count, String token) {
        Analysis.getInstance().AgentLoginSucceed();
        if (isNew) {
            callBack.LoginResults(true, user, count, token);
            return;
        }
        // JSONObject.quote wraps each value in quotes and escapes it, so user 42 and token t1 give
        // {"uid":"42","key":"t1"}.
        U8SDK.getInstance().onLoginResult("{\"uid\":" + JSONObject.quote(user) + ",\"key\":" + JSONObject.quote(token) + "}");
    }

    public void LoginFailCallBack(int code, String msg) {
        Log.e("U8SDK", "login fail " + code + " " + msg);
        // When isNew is false the failure is only logged, and U8SDK listeners hear nothing.
        if (isNew) {
            callBack.LoginResults(false, null, 0, null);
        }
    }

    public void LogoutCallBack() {
        if (isNew) {
            callBack.LogoutResults();
            return;
        }
        U8SDK.getInstance().onLogout();
    }

    public void ExitCallBack(boolean exit) {
        if (isNew) {
            callBack.ExitResults(exit);
            return;
        }
        // In the U8 route, an exit the plug-in confirms finishes the stored activity; a declined
        // exit does nothing.
        if (exit) {
            activity.finish();
        }
    }

    public void PayCallBack(int status, String cpOrder, String order, String msg) {
        Log.e("U8SDK", "pay " + status + " cpOrder:" + cpOrder + " order:" + order + " " + msg);
        if (isNew) {
            // The game callback receives the channel order, not cpOrder.
            callBack.PayResults(status, order, msg);
            return;
        }
        // status indexes PAY_CODES: 0 gives sucess, 1 gives fail, 2 gives quit, and 3 or more
        // gives unknown.
        U8SDK.getInstance().onPayResult(new PayResult(status < PAY_CODES.length ? PAY_CODES[status] : "unknown", order));
    }

    /**
     * Replaces any earlier callback; the forwarding methods below need one to be set, because they
     * call it unconditionally.
     */
    public void setActivityCallback(IActivityCallback callback) {
        iActivityCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        iActivityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate() {
        iActivityCallback.onCreate();
    }

    public void onStart() {
        iActivityCallback.onStart();
    }

    public void onPause() {
        iActivityCallback.onPause();
    }

    public void onResume() {
        iActivityCallback.onResume();
    }

    public void onNewIntent(Intent intent) {
        iActivityCallback.onNewIntent(intent);
    }

    public void onStop() {
        iActivityCallback.onStop();
    }

    public void onDestroy() {
        iActivityCallback.onDestroy();
    }

    public void onRestart() {
        iActivityCallback.onRestart();
    }

    public void onBackPressed() {
        iActivityCallback.onBackPressed();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        iActivityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    // The channel keeps no instance state of its own.
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        iActivityCallback.onConfigurationChanged(newConfig);
    }
}

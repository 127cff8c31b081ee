// Stand-in for the Xiaomi game-center SDK (channel sign-in and billing), which no registry serves.
// It answers through the caller's listeners at once: init finishes, login gives a local account,
// pay answers unpaid (-18003) unless a test sets payCode, exit answers 10001.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {

    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    /** The code that miUniPay answers; only a test sets another. */
    public static int payCode = -18003;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Init(appInfo);
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static void Init(Activity activity, MiAppInfo appInfo) {
        Init(appInfo);
    }

    private static void Init(MiAppInfo appInfo) {
        Log.i(TAG, "Init appId=" + appInfo.getAppId() + " type=" + appInfo.getAppType());
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo("local-" + activity.getPackageName(), "Mi player", UUID.randomUUID().toString());
        Log.i(TAG, "miLogin uid=" + account.getUid());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay cpOrderId=" + buyInfo.getCpOrderId() + " amount=" + buyInfo.getAmount() + " -> " + payCode);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        listener.onExit(10001);
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "onMainActivityDestory");
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }
}

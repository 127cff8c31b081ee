/*
 * Application subclass that runs at process start. It installs JHPay, JHUser and JHSplash on the
 * shared SDK object, makes FusionSDK its activity callback, and then initialises MiCommplatform
 * with the configured app id and key. The static init flag becomes true when MiCommplatform
 * reports that its init process has finished. The other overrides only call super.
 */
package com.jh.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.jh.game.sdk.fusion.SDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

import java.util.List;

public class JHApplication extends Application {
    public static boolean init;
    public static ApplicationOnCreate applicationOnCreate;
    @Override
    public void onCreate() {
        super.onCreate();
        SDK.Get().pay = new JHPay();
        SDK.Get().user = new JHUser();
        SDK.Get().splash = new JHSplash();
        // The plugins and callback are set before MiCommplatform.Init, so they are in place even
        // while the channel init is still running.
        SDK.Get().iActivityCallback = FusionSDK.getInstance();
        final String id = SdkConfig.XMAppId ;
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(id);
        appInfo.setAppKey(SdkConfig.XMAppKey);
        appInfo.setAppType(MiAppType.online);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.e("kk-小米","初始化成功   "+id);
                // init is set whatever code the listener receives; code and list are only passed
                // in, not checked.
                init = true;
            }
            @Override
            public void onMiSplashEnd() {}
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public interface ApplicationOnCreate {
        public void run();
    }
}

/*
 * IPay plugin for the "XIAOMI" channel. pay forwards to the FusionSDK singleton, isSupportMethod
 * answers true for any name, and getChannelCode returns null.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IPay;

public class JHPay implements IPay{
    public JHPay() {
    }

    public JHPay(Activity activity) {
    }


    @Override
    public void pay(PayParams params) {
        FusionSDK.getInstance().Pay(params);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public String getChannelCode() {
        return null;
    }

    @Override
    public String getChannel() {
        return "XIAOMI";
    }

}

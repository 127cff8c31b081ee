/*
 * Pay plug-in held in SDK.pay: SDK.Pay calls pay, and GetChannelCode calls getChannel.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.PayParams;

public interface IPay {
    void pay(PayParams params);

    boolean isSupportMethod(String method);

    String getChannelCode();

    String getChannel();
}

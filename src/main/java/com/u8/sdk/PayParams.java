package com.u8.sdk;

/**
 * The JH payment request under the U8 name.
 */
public class PayParams extends com.jh.game.sdk.data.PayParams {
}

package com.u8.sdk;

/**
 * The JH role data under the U8 name.
 */
public class UserExtraData extends com.jh.game.sdk.data.UserExtraData {
}

package com.u8.sdk;

/**
 * The game's activity events, as the JH plug-ins receive them.
 */
public interface IActivityCallback extends com.jh.game.sdk.plugin.IActivityCallback {
}

package com.jh.game.sdk;

/**
 * Splash plugin of this channel: it shows nothing of its own.
 */
public class JHSplash {
}

/*
 * Lets every test class share one replacement server and read the app's effects. Answers from the
 * SDK are posted to the main looper from worker threads, so await keeps draining that looper while
 * it polls. reported and logged build on await and on ShadowLog.
 */
package com.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.jh.game.sdk.SdkConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.FusionServer;

/** What the tests share: the replacement server, waiting for its answers, and the app's log. */
public final class TestEnv {

    /**
     * Tests look for this id in the server's device list, so it must match what server() writes.
     */
    public static final String DEVICE = "5f2d9c0a7b31e846";

    /** Gives the emulated device its id and returns the server, started once per JVM. */
    public static FusionServer server() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        return FusionServer.start(SdkConfig.JHAppId, SdkConfig.JHOpenKey);
    }

    /** Runs the main looper until the condition holds: answers come through worker threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 s, and a condition that is already true returns without
        // idling.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the action and returns the role that it reports to the server. */
    public static Map<String, String> reported(FusionServer server, Runnable action) throws InterruptedException {
        int before = server.roles.size();
        action.run();
        await(() -> server.roles.size() > before);
        // Returns the first role added after the action, at index before, even if more arrived.
        return server.roles.get(before);
    }

    /** How many messages logged under tag contain text. */
    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}

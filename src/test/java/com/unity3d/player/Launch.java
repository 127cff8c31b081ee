/*
 * Resolves which activity to start and builds it through Robolectric's full setup while the
 * replacement server runs. It then drains the main looper 100 times with 20 ms pauses, about two
 * seconds, so the SDK's asynchronous work and its log output can finish before the JVM exits.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.demo.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README), not a test: with the replacement server up, launches the
 * manifest's launcher activity, or the activity named by -Dlaunch, under the manifest's
 * Application; the app's log lines are printed as they come.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        TestEnv.server();
        Context app = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher, since this lookup runs even when -Dlaunch is
        // given.
        String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent()
                .getClassName();
        Class<?> activity = Class.forName(System.getProperty("launch", launcher));
        System.out.println("Launching " + activity.getName() + " under " + app.getClass().getName());
        Robolectric.buildActivity(activity.asSubclass(Activity.class)).setup();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

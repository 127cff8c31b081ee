/*
 * Exercises the static WxAndroidLibs device helpers against a UnityPlayerActivity that Robolectric
 * builds, and checks each effect through Robolectric shadows rather than through return values
 * alone: content-resolver inserts, started intents, toasts, scheduled alarms, the killed process
 * and system settings. No activity is passed to the helpers, yet the assertions read that
 * activity's shadows, so the helpers must reach the activity built in setUp. Each test gets a
 * fresh activity and starts with external storage mounted. TestEnv.server() is called before any
 * activity exists.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

import com.demo.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The engine's device helpers, run on the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class WxAndroidLibsTest {

    /**
     * Rebuilt by setUp before every test, so no test sees another's started intents or finishing
     * state.
     */
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.server();
        // setup() runs the activity through create, start and resume before get() hands it over,
        // so helpers find a running activity.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Storage must read as mounted for GetSDCardPath to give a path; sdCardPathsAndDirectories
        // later switches it to removed to see the null case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void packageApplicationAndVersionNames() {
        assertEquals("com.yw.zdjq.mi", WxAndroidLibs.GetPackageName());
        assertEquals("Game", WxAndroidLibs.GetApplicationName());
        assertEquals("1.0", WxAndroidLibs.GetVersionName());
        assertEquals(1, WxAndroidLibs.GetVersionCode());
    }

    @Test
    public void sdCardPathsAndDirectories() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dir = WxAndroidLibs.GetSDCardPath("saves");
        // The path is the external storage root, then the name, then a trailing slash, e.g. root
        // "/sdcard" and "saves" give "/sdcard/saves/".
        assertEquals(root + "/saves/", dir);
        // Checking absence first means the later true from IsDirectoryExisted is due to
        // CreateDirectory.
        assertFalse(WxAndroidLibs.IsDirectoryExisted(dir));
        assertTrue(WxAndroidLibs.CreateDirectory(dir));
        assertTrue(WxAndroidLibs.IsDirectoryExisted(dir));
        String shots = WxAndroidLibs.GetScreenshotsPath();
        assertEquals(root + "/com/ExampleStudio/ExampleGame/Screenshots/", shots);
        // No CreateDirectory call comes before this check, so GetScreenshotsPath must create the
        // directory itself.
        assertTrue(WxAndroidLibs.IsDirectoryExisted(shots));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, the helper gives null instead of a path.
        assertNull(WxAndroidLibs.GetSDCardPath("saves"));
    }

    @Test
    public void screenshotIsSavedAndPutInTheGallery() {
        String path = WxAndroidLibs.Screenshot("shot.png", "png");
        // A non-zero length shows image bytes were written, not only a path returned.
        assertTrue(new File(path).length() > 0);
        // The first insert recorded on the application's resolver is the gallery entry; its _data
        // must be the returned file path and its mime_type must come from the "png" argument.
        ContentValues values = shadowOf(activity.getApplication().getContentResolver()).getInsertStatements().get(0)
                .getContentValues();
        assertEquals(path, values.getAsString("_data"));
        assertEquals("image/png", values.getAsString("mime_type"));
    }

    @Test
    public void assetIsRead() {
        assertEquals("asset text\n", WxAndroidLibs.ReadStringFromAssetsFile("test.txt"));
    }

    @Test
    public void openUrlStartsAViewIntent() {
        WxAndroidLibs.OpenURL("https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void toastsShowTheirText() {
        WxAndroidLibs.ToastLong("long");
        // The long toast is checked for duration only; the short one is checked for both text and
        // duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        WxAndroidLibs.ToastShort("short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void restartSchedulesTheLauncherNoSoonerThan200msAndEnds() {
        // now is read before Restart, so it is a lower bound for the moment the alarm was
        // computed.
        long now = System.currentTimeMillis();
        WxAndroidLibs.Restart(50);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        // Restart was asked for 50 ms, yet the alarm must fire at least 200 ms after now, so
        // requested delays below 200 are raised to 200.
        assertTrue(alarm.getTriggerAtMs() >= now + 200);
        // The alarm's pending intent must relaunch UnityPlayerActivity; the activity must then
        // finish and the process be killed.
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void clipboardGivesTheCopiedTextBack() {
        assertTrue(WxAndroidLibs.CopyTextToClipboard("邀请码 A1"));
        assertEquals("邀请码 A1", WxAndroidLibs.GetTextFromClipboard());
    }

    @Test
    public void brightnessIsSetReadAndReset() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        // Automatic mode with brightness 200 is set first so that ResetBrightness can be seen
        // restoring both values.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        WxAndroidLibs.InitialBrightness();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        WxAndroidLibs.SetBrightness(0.5f);
        // 0.5 times 255 is 127.5; the read-back must be exactly 127/255 within 1e-6, so the level
        // is truncated to 127, not rounded to 128.
        assertEquals(127 / 255f, WxAndroidLibs.GetBrightness(), 1e-6);
        WxAndroidLibs.ResetBrightness();
        // Both the level and the mode must return to what they were before InitialBrightness
        // switched to manual.
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void permissionIsThatOfTheManifest() {
        assertTrue(WxAndroidLibs.HasPermission(Manifest.permission.INTERNET));
        assertFalse(WxAndroidLibs.HasPermission(Manifest.permission.CAMERA));
    }
}

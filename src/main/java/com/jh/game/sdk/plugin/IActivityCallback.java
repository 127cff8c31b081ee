/*
 * Activity events that a JH plug-in receives. SDK forwards the game activity's events to the one
 * instance set through setActivityCallback, and U8SDK's list holds instances of its U8 subtype.
 */
package com.jh.game.sdk.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onBackPressed();

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);
}

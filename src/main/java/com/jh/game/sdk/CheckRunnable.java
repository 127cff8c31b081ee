/*
 * Task that sends game_id and sid as a GET query to url and hands the answer text, or null when
 * the server cannot be reached, to the callback. SdkConfig.Http blocks, so run this on a worker
 * thread; the result goes back through the activity's UI thread.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.http.CallBackString;

import java.util.HashMap;

/**
 * Queries url for the user of sid in game game_id and hands the answer to the callback on the UI
 * thread.
 */
public class CheckRunnable implements Runnable {

    private final Activity activity;
    private final String game_id;
    private final String sid;
    private final String url;
    private final CallBackString callback;

    public CheckRunnable(Activity activity, String game_id, String sid, String url, CallBackString callback) {
        this.activity = activity;
        this.game_id = game_id;
        this.sid = sid;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", game_id);
        map.put("sid", sid);
        final String result = SdkConfig.Http(url, map, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.results(result);
            }
        });
    }
}

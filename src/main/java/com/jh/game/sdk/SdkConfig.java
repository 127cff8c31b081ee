/*
 * Holds process-wide static settings and the blocking HTTP helper that every fusion-server request
 * goes through. Init must run first: it sets IsTest and reads the device's ANDROID_ID into
 * DeviceId, which device activation later sends. Http builds a form-encoded query, sends it by GET
 * or POST and returns the body text or null. getHttp wraps Http in a worker thread and delivers
 * the result on the UI thread.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Ids of this game on the fusion server and on Xiaomi, the fusion server's actions, and the HTTP
 * requests that reach it.
 */
public class SdkConfig {

    public static String JHAppId = "100101";
    public static String JHOpenKey = "c2f1a9e4b7d3406e8a5f0b1c9d2e7f36";
    public static String JHProductNo = "1001";
    public static String GameName = "Game";
    public static boolean IsTest = false;
    public static String XMAppId = "2882303761500000000";
    public static String XMAppKey = "5150000000000";

    // 融合服务器地址与接口
    public static final String FUSION_URL = "https://fusion.sdk.example/";
    /**
     * Relative action paths: FusionInterface.Request appends the action it is given to FUSION_URL,
     * so passing this one posts to FUSION_URL followed by device/active.
     */
    public static final String ACTIONG_DEVICE_ACTIVE = "device/active";
    public static final String ACTIONG_GAME_INFO = "game/info";
    public static final String ACTIONG_GETORDER = "order/create";
    public static final String ACTIONG_REPORTLOGIN = "login/report";

    /**
     * Null until Init runs; Http drops null values, so an activation sent before Init carries no
     * deviceId.
     */
    public static String DeviceId;

    public static void Init(Activity activity, boolean isTest) {
        IsTest = isTest;
        DeviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("kk", "SdkConfig Init test=" + isTest + " device=" + DeviceId);
    }

    /**
     * Checks on a worker thread that the fusion server answers; the result comes on the UI thread.
     */
    public static void getHttp(final Activity activity, final InitListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any answer counts as reachable, even an error status whose body comes from the
                // error stream; only an IOException inside Http makes this false.
                final boolean result = Http(FUSION_URL, new HashMap<String, String>(), false) != null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.results(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the params form-encoded, as the body (post) or as the query, and returns the answer;
     * null when the server cannot be reached. Null values are left out. Blocks: call it off the UI
     * thread.
     */
    public static String Http(String url, Map<String, String> params, boolean post) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                // The separator goes only between pairs, so params a=1 and b="x y" become
                // a=1&b=x+y, because URLEncoder writes a space as +.
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            // GET always appends ?, even with no params, giving url? for an empty map; POST leaves
            // url unchanged and sends the query as the body.
            conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (post) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // Codes of 400 and above read the error stream, so a server error still returns its
            // body text rather than null.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 1024 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Bytes are collected first and decoded once, so a multi-byte UTF-8 character split
            // across two reads stays whole.
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e("U8SDK", "http " + url + " : " + e);
            return null;
        } finally {
            // conn stays null when building the URL or opening the connection fails, so disconnect
            // runs only for a connection that was opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Receives getHttp's reachability result on the UI thread.
     */
    public interface InitListener {
        void results(boolean result);
    }
}

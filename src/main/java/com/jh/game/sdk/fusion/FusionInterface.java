/*
 * Abstract channel adapter: subclasses implement the channel's init, login, pay and exit flow and
 * call the protected helpers to reach the fusion server. Every helper ends in Request, where
 * success means code 0 in the answer JSON. The Uid from a successful GetLogin is sent with every
 * later order. SubmitExtraData stores the parsed role in UserInfo before handing off to the
 * subclass.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.util.Log;

import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.data.JHUNewUserInfo;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of a channel adapter: the channel flow is the subclass's, and the fusion-server requests
 * are made here. Every request carries AppId, OpenKey, ProductNo and GameName, runs on a worker
 * thread and answers on the UI thread.
 */
public abstract class FusionInterface {

    public String AppId;
    public String OpenKey;
    public String ProductNo;
    public String GameName;
    /**
     * Must be set before any helper is called, because Request posts its answer through this
     * activity.
     */
    public Activity activity;
    /**
     * Null until GetLogin succeeds; GetOrder sends it as uid, and Http drops it while it is null.
     */
    public String Uid;
    public JHUNewUserInfo UserInfo;
    public String roleName;

    public abstract void Init();

    public abstract void SubmitUserInfo(String type, JHUserInfo userInfo);

    public abstract void SubmitExtraData();

    public abstract void Login();

    public abstract void Logout();

    public abstract void Exit();

    public abstract void Pay(PayParams params);

    public interface PayCallBack {
        void results(boolean result, JSONObject json);
    }

    /**
     * Keeps the role that the game sends as JSON and reports it; text that is not JSON reports
     * nothing.
     */
    public void SubmitExtraData(String extraData) {
        JSONObject json;
        try {
            // Text that is not a JSON object throws here, including a JSON array or plain text.
            json = new JSONObject(extraData);
        } catch (JSONException e) {
            Log.e("U8SDK", "SubmitExtraData: not a JSON role, nothing reported: " + extraData);
            return;
        }
        JHUNewUserInfo info = new JHUNewUserInfo();
        // The opt readers never throw: a missing text key becomes an empty string and a missing or
        // non-numeric rolelevel becomes 0. For example, {"roleid":"9"} yields rolelevel 0 and
        // every other text field empty.
        info.type = json.optString("type");
        info.zoneid = json.optString("zoneid");
        info.zonename = json.optString("zonename");
        info.roleid = json.optString("roleid");
        info.rolename = json.optString("rolename");
        info.rolelevel = json.optInt("rolelevel");
        info.vip = json.optString("vip");
        info.partyname = json.optString("partyname");
        info.balancenum = json.optString("balancenum");
        // Stored before the no-argument overload runs, so that overload sees the new role.
        UserInfo = info;
        roleName = info.rolename;
        SubmitExtraData();
    }

    /**
     * Fire-and-forget request: the answer is only logged, and success or failure is not passed on.
     */
    protected void GetExtraData(HashMap<String, String> map, final String action) {
        Request(action, map, new PayCallBack() {
            @Override
            public void results(boolean result, JSONObject json) {
                Log.e("U8SDK", action + " : " + json);
            }
        });
    }

    protected void GetOrder(JSONObject data, String action, PayParams params, PayCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Every key of data is copied as text first, and the fixed keys below then overwrite any
        // with the same name; a price inside data is replaced by params' price.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, data.optString(key));
        }
        map.put("uid", Uid);
        map.put("cpOrderId", params.getOrderID());
        map.put("productId", params.getProductId());
        map.put("productName", params.getProductName());
        map.put("productDesc", params.getProductDesc());
        map.put("price", params.getPrice() + "");
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel() + "");
        map.put("serverId", params.getServerId());
        map.put("serverName", params.getServerName());
        map.put("vip", params.getVip());
        Request(action, map, callBack);
    }

    /**
     * On success the server's uid becomes Uid and the login succeeds with its login count and token.
     */
    protected void GetLogin(HashMap<String, String> map, String action) {
        Request(action, map, new PayCallBack() {
            @Override
            public void results(boolean result, JSONObject json) {
                // On a network failure Request passes an empty object, so code falls back to -1
                // and msg to the default text.
                if (!result) {
                    SDK.Get().LoginFailCallBack(json.optInt("code", -1), json.optString("msg", "网络错误"));
                    return;
                }
                // Kept for GetOrder, which sends it as uid with every later order.
                Uid = json.optString("uid");
                SDK.Get().LoginCallBack(Uid, json.optInt("count"), json.optString("token"));
            }
        });
    }

    protected void DeviceActivation(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", SdkConfig.DeviceId);
        GetExtraData(map, action);
    }

    private void Request(final String action, final HashMap<String, String> map, final PayCallBack callBack) {
        // Writes into the caller's map, so a map reused for a second request already holds these
        // keys, and a caller key with one of these names is overwritten.
        map.put("appId", AppId);
        map.put("openKey", OpenKey);
        map.put("productNo", ProductNo);
        map.put("gameName", GameName);
        // Read on the calling thread when the request starts, so the answer goes to that activity
        // even if the field changes in the meantime.
        final Activity activity = this.activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = SdkConfig.Http(SdkConfig.FUSION_URL + action, map, true);
                JSONObject json;
                try {
                    // A null body from an unreachable server, or non-JSON text, is caught below
                    // and becomes an empty object; the callback then reports failure because code
                    // defaults to -1.
                    json = new JSONObject(body);
                } catch (Exception e) {
                    json = new JSONObject();
                }
                final JSONObject answer = json;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.results(answer.optInt("code", -1) == 0, answer);
                    }
                });
            }
        }).start();
    }
}

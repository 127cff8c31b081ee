/*
 * Connects the FusionInterface base to the MiCommplatform game-center SDK for the "XIAOMI"
 * channel, and also receives activity lifecycle callbacks. Init copies SdkConfig identifiers into
 * inherited fields, takes the activity from SDK.Get() and reports device activation once the
 * config request answers. Login runs the MiCommplatform login, stores the account's uid, nickname
 * and session id, and FusionLogin then reports them to the fusion server through GetLogin. Pay
 * first requests a fusion order through GetOrder and, only when that succeeds, starts the
 * MiCommplatform purchase with the returned order number, turning result codes into
 * SDK.Get().PayCallBack states. activity is assigned only in Init, and Login, Exit, payXm and
 * onRequestPermissionResult all pass that field to MiCommplatform.
 */
package com.jh.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.FusionInterface;
import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDK extends FusionInterface implements IActivityCallback {

    /**
     * Single instance returned by getInstance; JHApplication registers it as
     * SDK.Get().iActivityCallback, and JHPay and JHUser reach it the same way.
     */
    private static FusionSDK instance;

    @Override
    public void Init() {
        // Copies SdkConfig identifiers into fields inherited from FusionInterface; AppId is later
        // sent as appId in both role reports.
        AppId = SdkConfig.JHAppId;
        OpenKey = SdkConfig.JHOpenKey;
        ProductNo = SdkConfig.JHProductNo;
        GameName = SdkConfig.GameName;

        Log.e("kk",SdkConfig.JHAppId+"   "+SdkConfig.JHProductNo+"   "+SdkConfig.IsTest+"   "+SdkConfig.GameName);

        // activity is read from the shared SDK object, so SDK.Get().activity has to be set before
        // Init runs.
        activity = SDK.Get().activity;
        SDK.Get().setActivityCallback(this);
        SdkConfig.Init(activity,SdkConfig.IsTest);
        // Device activation is reported from inside the getHttp callback, after the config request
        // answers, and whether result is true or false.
        SdkConfig.getHttp(activity, new SdkConfig.InitListener() {
            @Override
            public void results(boolean result) {
                DeviceActivation(SdkConfig.ACTIONG_DEVICE_ACTIVE);
            }
        });
        //通知小米SDK用户已同意协议
        MiCommplatform.getInstance().onUserAgreed(activity);
        // InitCallBack fires straight away, without waiting for the getHttp response above.
        SDK.Get().InitCallBack();
    }

    @Override
    public void SubmitUserInfo(String type,JHUserInfo userInfo) {
        this.info = userInfo;
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",Uid);
        map.put("appId",AppId);
        map.put("channelId","XIAOMI");
        map.put("serverId",userInfo.getZoneId()+"");
        map.put("serverName",userInfo.getZoneName());
        map.put("roleId",userInfo.getRoleId());
        map.put("roleName",userInfo.getRoleName());
        map.put("roleLevel",userInfo.getRoleLevel()+"");
        map.put("vip",userInfo.getVip()+"");
        map.put("eventType",type+"");
        Log.e("kk",map.toString());
        GetExtraData(map,SdkConfig.ACTIONG_GAME_INFO);
    }

    @Override
    public void SubmitExtraData() {
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",Uid);
        map.put("appId",AppId);
        map.put("channelId","XIAOMI");
        map.put("serverId",UserInfo.zoneid+"");
        map.put("serverName",UserInfo.zonename);
        map.put("roleId",UserInfo.roleid+"");
        map.put("roleName",roleName);
        map.put("roleLevel",UserInfo.rolelevel+"");
        map.put("vip",UserInfo.vip+"");
        map.put("eventType",UserInfo.type+"");
        GetExtraData(map,SdkConfig.ACTIONG_GAME_INFO);
    }

    /**
     * Last role info passed to SubmitUserInfo. Pay reads it only when the server-side UserInfo is
     * null.
     */
    protected JHUserInfo info;
    @Override
    public void Login() {
        // The login listener is the only path into FusionLogin, so the channel account fields stay
        // unset until a login returns code 0.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Code 0 is success. -18006 is reported as a login already in progress and re-runs
                // MiCommplatform.Init with the configured app id and key. Any other code is
                // reported as a plain login failure. Both failure branches pass 2 as the first
                // LoginFailCallBack argument.
                switch (code) {
                    case 0:
                        AgentUid = accountInfo.getUid();
                        AgentUserName = accountInfo.getNikename();
                        AgentSessionId = accountInfo.getSessionId();
                        Log.e("U8SDK", "reportLogin ");
                        FusionLogin();
                        break;
                    case -18006:
                        Log.e("U8SDK", "MiErrorCode ："+code);
                        SDK.Get().LoginFailCallBack(2,code+":登录操作正在进行中 ");
                        MiAppInfo appInfo = new MiAppInfo();
                        appInfo.setAppId(SdkConfig.XMAppId);
                        appInfo.setAppKey(SdkConfig.XMAppKey);
                        appInfo.setAppType(MiAppType.online);
                        // This Init call passes no listener, unlike the one in JHApplication, so
                        // nothing here waits for it to finish.
                        MiCommplatform.Init(activity, appInfo);
                        break;
                    default:
                        SDK.Get().LoginFailCallBack(2,code+":登录失败");
                        break;
                }
            }
        });
    }

    //注销
    @Override
    public void Logout() {
        // Makes no MiCommplatform call; it only notifies the shared SDK object.
        SDK.Get().LogoutCallBack();
    }

    //退出SDK
    @Override
    public void Exit(){
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only exit code 10001 reaches ExitCallBack(true); any other code produces no
                // callback.
                if (code == 10001){
                    SDK.Get().ExitCallBack(true);
                }
            }
        });
    }

    protected String JHOrder,CPOrder;

    @Override
    public void Pay(PayParams params) {
        // Server-side UserInfo overrides all role fields. Otherwise only missing partyName and
        // balance are filled from info, once SubmitUserInfo has run.
        if ( UserInfo != null ){
            params.setRoleId(UserInfo.roleid);
            params.setRoleLevel(UserInfo.rolelevel);
            params.setRoleName(UserInfo.rolename);
            params.setServerId(UserInfo.zoneid + "");
            params.setServerName(UserInfo.zonename);
            params.setVip(UserInfo.vip + "");
            params.setPartyName(UserInfo.partyname+"");
            params.setBalanceNumber(UserInfo.balancenum+"");
        }else if ( info != null ){
            if ( params.getPartyName() == null ){
                params.setPartyName(info.getPartyName());
            }
            if ( params.getBalanceNumber() == null ){
                params.setBalanceNumber(info.getBalanceNumber()+"");
            }
        }



        JSONObject data = new JSONObject();
        try {
            // AgentUid and AgentUserName come from the last successful Login and identify the
            // channel account in the order request.
            data.put("openUserId",AgentUid);
            data.put("nickName",AgentUserName);
            data.put("simpleCode","XIAOMI");
        } catch (JSONException e) {
            // A JSONException is only logged, so GetOrder still runs with whichever fields were
            // put.
            e.printStackTrace();
        }
        // The purchase starts only inside results. When result is false the method logs and
        // returns, so that pay request gets no PayCallBack.
        GetOrder(data, SdkConfig.ACTIONG_GETORDER,params, new PayCallBack() {
            @Override
            public void results(boolean result, JSONObject json) {
                if (!result){
                    Log.e("U8SDK-pay", "融合下单失败");
                    return;
                }
                // The fusion orderNo becomes the channel's cp order id in payXm and is also
                // reported back as the second order id in every PayCallBack.
                String OrderId = json.optString("orderNo");
                json.optString("notifyUrl");
                payXm(params, OrderId);
            }
        });
    }

    private void payXm(PayParams params,String OrderId) {
        Log.e("kk","拉起小米支付");
        double price = params.getPrice();
        Log.e("U8SDK", "price = " + price);
        // The price is divided by 100 and then cast to int, which drops any fraction. For example,
        // 650 becomes 6.5 and an amount of 6, while 600 gives exactly 6.
        price = price/100;
        Log.e("U8SDK", "price/100 = " + price);
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        //设置cp订单号
        miBuyInfo.setCpOrderId(OrderId);
        // AgentUid is sent as the cp user info. In the Bundle below, vip, lv and roleId are built
        // by appending to "", so a null value is sent as the text null.
        miBuyInfo.setCpUserInfo(AgentUid);
        miBuyInfo.setPurchaseName(params.getProductName());
        miBuyInfo.setAmount((int)price);
        Bundle mBundle = new Bundle();
        mBundle.putString("balance", params.getBalanceNumber());//角色当前游戏内币
        mBundle.putString("vip", "" + params.getVip());//VIP等级
        mBundle.putString("lv", "" + params.getRoleLevel());//角色等级
        mBundle.putString("partyName",params.getPartyName());//所属帮派
        mBundle.putString("roleName",params.getRoleName());//角色名字
        mBundle.putString("roleId",""+params.getRoleId());//角色id
        mBundle.putString("serverName",params.getServerName());//服务器名
        miBuyInfo.setExtraInfo(mBundle); //设置extraInfo
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                Log.e("U8SDK", "payResult:" + code);
                // The first PayCallBack argument is 0 for success, 2 for codes -12 and -18004
                // (cancel), 1 for -18003, -18006 and -102 (failure), and 3 for any other code
                // (unknown). Each callback carries the game's order id and the fusion order
                // number.
                switch (code) {
                    case 0:
                        SDK.Get().PayCallBack(0,params.getOrderID(),OrderId,"支付成功");
                        break;
                    case -12:
                    case -18004:
                        SDK.Get().PayCallBack(2,params.getOrderID(),OrderId,"支付取消");
                        break;
                    case -18003:
                        SDK.Get().PayCallBack(1,params.getOrderID(),OrderId,"支付失败");
                        break;
                    case -18006:
                        SDK.Get().PayCallBack(1,params.getOrderID(),OrderId,"支付失败 ");
                        break;
                    case -102:
                        SDK.Get().PayCallBack(1,params.getOrderID(),OrderId,"支付失败  ");
                        break;
                    default:
                        SDK.Get().PayCallBack(3,params.getOrderID(),OrderId,"支付结果未知");
                        break;
                }
            }
        });
    }

    private FusionSDK(){}

    /**
     * Creates the instance on first use, with no locking; later calls return the same object.
     */
    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }

    /**
     * The lifecycle callbacks from here down to onKeyDown only log. The exceptions are onDestroy
     * and onRequestPermissionResult, which also call MiCommplatform, and onConfigurationChanged,
     * which does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("U8SDK-LifeCycle","onActivityResult");
    }

    @Override
    public void onCreate() {
        Log.e("U8SDK-LifeCycle","onCreate");
    }

    @Override
    public void onStart() {
        Log.e("U8SDK-LifeCycle","onStart");
    }

    @Override
    public void onPause() {
        Log.e("U8SDK-LifeCycle","onPause");
    }

    @Override
    public void onResume() {
        Log.e("U8SDK-LifeCycle","onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.e("U8SDK-LifeCycle","onNewIntent");
    }


    @Override
    public void onStop() {
        Log.e("U8SDK-LifeCycle","onStop");
    }

    @Override
    public void onRestart() {
        Log.e("U8SDK-LifeCycle","onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy() {
        Log.e("U8SDK-LifeCycle","onDestroy");
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    public void onBackPressed() {
        Log.e("U8SDK-LifeCycle","onBackPressed");
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("U8SDK-LifeCycle","onRequestPermissionResult");
        // Asks MiCommplatform to request permissions again on every permission result, whatever
        // requestCode or grantResults hold.
        MiCommplatform.getInstance().requestPermission(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as not handled here.
        return false;
    }


    // 向融合服务器上报渠道登录信息
    private String AgentUid,AgentUserName,AgentSessionId;
    private void FusionLogin() {
        // When the channel gives no nickname, the session id is sent as nickName instead. The uid
        // goes as openUserId, and the report is posted through GetLogin.
        if (TextUtils.isEmpty(AgentUserName)){
            AgentUserName = AgentSessionId;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("simpleCode","XIAOMI");
        map.put("nickName",AgentUserName);
        map.put("openUserId",AgentUid);
        GetLogin(map, SdkConfig.ACTIONG_REPORTLOGIN);
    }
}

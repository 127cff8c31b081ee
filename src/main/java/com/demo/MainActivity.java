/*
 * Demo screen that drives the U8 channel SDK. onCreate first initializes the SDK with a result
 * listener, then binds five buttons to pay, login, logout, exit and extra-data submission. Results
 * come back asynchronously through the DefaultU8SDKListener built in getU8SDKListener, which
 * parses the init JSON and shows toasts for pay outcomes. Each overridden lifecycle method
 * forwards to U8SDK before calling super. Role, server and product values come from the fixed
 * fields below and are shared by the pay and role-data paths.
 */
package com.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.yw.zdjq.mi.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends Activity{

    /**
     * Set in onCreate and used as the Context for toasts raised from SDK callbacks, which run
     * inside anonymous listener classes.
     */
    private Activity activity;
    /**
     * Fixed test role and product values. ServerId is turned into a string for PayParams but
     * passed as an int to UserExtraData, and RoleLevel goes the other way.
     */
    private int ServerId=1001;
    private String RoleId="1001001";
    private String RoleName="令狐冲";
    private String ProductName="钻石";
    private String ServerName="笑傲江湖";
    private String ProductId="test020";
    private int RoleLevel=99;
    private int Price=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        activity = MainActivity.this;
        // Initialization runs before any click listener is attached, so no button can reach the
        // SDK before init has been requested.
        u8Init(MainActivity.this);
        //初始化界面
        findViewById(com.jianghu.rxqyz.mi.R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayParams payParams = new PayParams();
                payParams.setProductId(ProductId);
                // The order ID is the fixed prefix plus the current millisecond time, e.g. 1000 ms
                // gives "1234561000"; two taps in the same millisecond produce the same ID.
                payParams.setOrderID("123456" + System.currentTimeMillis());
                payParams.setPrice(Price);
                payParams.setProductName(ProductName);
                payParams.setRoleLevel(RoleLevel);
                payParams.setRoleId(RoleId);
                payParams.setRoleName(RoleName);
                // Appending "" turns 1001 into the string "1001" that this setter takes.
                payParams.setServerId(ServerId + "");
                payParams.setServerName(ServerName);
                payParams.setPartyName("笑傲");
                u8Pay(payParams);
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System.exit ends the process at once, so onDestroy and its forwarding to U8SDK
                // do not run.
                System.exit(0);
            }
        });


        findViewById(com.jianghu.rxqyz.mi.R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExtraData();
            }
        });
        // Its only override reacts to a logout by starting a new login, so the user is sent
        // straight back to the login screen.
        DefaultU8SDKListener u8SDKListener=new DefaultU8SDKListener() {
            /**
             * SDK登出之后回调的方法
             */
            @Override
            public void onLogout() {
                Log.e("kk", "收到浮点登录回调");
                U8User.getInstance().login();
            }
        };
        U8SDK.getInstance().setSDKListener(u8SDKListener);


        // Every hook is empty, and onKeyDown returns false, so key events are reported as not
        // handled.
        U8SDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onCreate() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        });

    }

    public void login(){
        // Posts the login call to the main thread through the SDK, so login can be called from any
        // thread.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().login();
            }
        });
    }
    public void loginOut(){

        // Calls logout directly, without the main-thread hop that login uses.
        U8User.getInstance().logout();
    }
    public void Info() {
        // Builds role data from the fixed fields, turning RoleLevel into the string "99", and
        // submits it; the data type 3 and money 1000 are passed as given.
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setMoneyNum(1000);
        data.setRoleLevel("" + RoleLevel);
        data.setRoleID(RoleId);
        data.setRoleName(RoleName);
        data.setServerID(ServerId);
        data.setServerName(ServerName);
        U8User.getInstance().submitExtraData(data);
    }

    public void switchUser() {
        U8User.getInstance().switchLogin();
    }

    private IU8SDKListener getU8SDKListener(){
        // Built once in u8Init and given to U8SDK; its methods are the path by which init, login,
        // logout, switch and pay results reach this activity.
        return new DefaultU8SDKListener(){

            /**
             * SDK初始化后回调的方法
             */
            @Override
            public void onInitResult(InitResult result) {
                // Starting from an empty object means a parse failure leaves length 0, and then
                // neither init branch runs.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = (JSONObject) new JSONTokener(result.getExtension()).nextValue();
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                if(jsonObject.length() > 0){
                    // optInt returns 0 when initCode is missing, so {"initCode":1} goes to
                    // onInitSuccess, while {"errorMessage":"x"} alone goes to onInitFail and
                    // toasts "x".
                    int code = jsonObject.optInt("initCode");
                    if(code != 1){
                        MainActivity.this.onInitFail(jsonObject);
                    }else{
                        MainActivity.this.onInitSuccess(jsonObject);
                    }
                }
            }

            /**
             * SDK登录后回调的方法
             */
            @Override
            public void onLoginResult(String result) {
                super.onLoginResult(result);
                Log.e("U8SDK", "result:"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // uid and key are read only to check that they are present; getString throws
                    // JSONException when either is missing, which is caught and printed, and the
                    // values are not kept.
                    jsonObject.getString("uid");
                    jsonObject.getString("key");
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            /**
             * SDK切换帐号的回调
             */
            @Override
            public void onSwitchAccount(String result) {
                super.onSwitchAccount(result);
            }
            /**
             * SDK登出之后回调的方法
             */
            @Override
            public void onLogout() {
                super.onLogout();
                Log.e("U8SDK", "activity on receive onLogout");
            }

            /**
             * 支付结果回调
             */
            @Override
            public void onPayResult(PayResult payResult) {
                //判断retCode 以做相应处理
                switch (payResult.getRetCode()){
                    //订购成功
                    case "sucess":
                        // Each known return code shows a toast with the order number from
                        // getExtension; any other code matches no case and shows nothing.
                        Toast.makeText(activity , "订购成功，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                    //支付失败
                    case "fail":
                        Toast.makeText(activity, "订购失败，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                    //支付取消
                    case "quit":
                        Toast.makeText(activity, "订购取消，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onSwitchAccount() {
                super.onSwitchAccount();
                Log.e("U8SDK", "activity on receive onSwitchAccount");
            }
        };
    }

    private void onInitSuccess(JSONObject jsonObject){
    }
    private void onInitFail(JSONObject jsonObject){
        // optString does not throw when errorMessage is absent, so a failure toast is shown even
        // without that field.
        String errMsg = jsonObject.optString("errorMessage");
        Toast.makeText(activity,errMsg, Toast.LENGTH_SHORT).show();
    }
    private void getChannel(){
        U8Pay.getInstance().getChannelInfo();
    }
    private void u8Init(Activity activity) {
        // The listener is registered before init so that the init result has a receiver; onCreate
        // is then forwarded by hand because the activity's own onCreate is already running.
        U8SDK.getInstance().setSDKListener(getU8SDKListener());
        U8SDK.getInstance().init(activity);
        U8SDK.getInstance().onCreate();
    }
    private void u8Pay(PayParams payParams) {
        U8Pay.getInstance().pay(payParams);
    }
    /**
     * Each lifecycle override forwards to U8SDK first and then calls super, keeping the SDK in
     * step with the activity.
     */
    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }
    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }
    @Override
    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Shows the SDK exit screen only when the channel reports "exit" support;
        // super.onBackPressed is not called, so back does not close the activity by itself.
        if (U8User.getInstance().isSupport("exit")) {

            U8SDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    //调用sdk提供的退出游戏界面
                    U8User.getInstance().exit();
                }
            });
        }
    }

    private void submitExtraData(){
        // Packs a fixed set of test role fields into JSON and sends the whole string in the
        // server-name field of UserExtraData.
        UserExtraData data = new UserExtraData();

        JSONObject jsonobject = new JSONObject();//创建json对象
        try {
            jsonobject.put("type", "enterServer");
            jsonobject.put("zoneid", "1");
            jsonobject.put("zonename", "test");
            jsonobject.put("roleid", 1);
            jsonobject.put("rolename", "test");
            jsonobject.put("professionid", "test");
            jsonobject.put("profession", "test");
            jsonobject.put("gender", "test");
            jsonobject.put("professionroleid", 1);
            jsonobject.put("professionrolename", "test");
            jsonobject.put("rolelevel", "");
            jsonobject.put("power", 1);
            jsonobject.put("vip", 1);
            jsonobject.put("balanceid", "test");
            jsonobject.put("balancename", "test");
            jsonobject.put("balancenum", "test");
            jsonobject.put("partyid", "test");
            jsonobject.put("partyname", "test");
            jsonobject.put("partyroleid", "");
            jsonobject.put("partyrolename", "test");
            // put replaces the earlier roleid entry, so the JSON holds a single roleid of 1.
            jsonobject.put("roleid", 1);
            jsonobject.put("intimacy", 1);
            jsonobject.put("nexusid", 1);
            jsonobject.put("nexusname", "test");
            jsonobject.put("listid", 1);
            jsonobject.put("listname", "test");
            jsonobject.put("num", 1);
            jsonobject.put("coin", 1);
            jsonobject.put("cost", "test");
        } catch (JSONException e) {
            // A failed put keeps the fields added before it, and that partial JSON is still
            // submitted.
            e.printStackTrace();
        }
        data.setServerName(jsonobject.toString());
        //上报数据
        U8User.getInstance().submitExtraData(data);

    }
}

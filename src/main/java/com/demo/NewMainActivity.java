/*
 * Same demo screen as MainActivity, but built on the JH fusion SDK. onCreate initializes JHApi
 * with this activity and then binds the pay, login, logout, exit and submit buttons to JHApi
 * calls. The class implements JHCallBack, and its Results methods at the end are where SDK
 * outcomes are handled instead of a separate listener object. Each lifecycle method, back press
 * included, forwards to JHApi before calling super.
 */
package com.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.data.PayParams;
import com.yw.zdjq.mi.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends Activity implements JHCallBack {

    private Activity activity;
    private int ServerId = 1001;
    private String RoleId = "1001001";
    private String RoleName = "令狐冲";
    private String ProductName = "钻石";
    private String ServerName = "笑傲江湖";
    private String ProductId = "test020";
    private int RoleLevel = 99;
    private int Price = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        activity = this;
        // Passes this activity in both argument positions, as the Activity and as the JHCallBack;
        // onCreate is then forwarded by hand because this method is already running.
        JHApi.Init(this, this);
        JHApi.onCreate();

        //初始化界面
        findViewById(com.jianghu.rxqyz.mi.R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayParams payParams = new PayParams();
                payParams.setProductId(ProductId);
                // Same order-ID scheme as MainActivity: the fixed prefix plus the current
                // millisecond time.
                payParams.setOrderID("123456" + System.currentTimeMillis());
                payParams.setPrice(Price);
                payParams.setProductName(ProductName);
                payParams.setRoleLevel(RoleLevel);
                payParams.setRoleId(RoleId);
                payParams.setRoleName(RoleName);
                payParams.setServerId(ServerId + "");
                payParams.setServerName(ServerName);
                // Unlike the U8 version, the product name also serves as the description, and a
                // VIP level of "1" is sent.
                payParams.setProductDesc(ProductName);
                payParams.setVip("1");
                JHApi.Pay(NewMainActivity.this, payParams);
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHApi.Login(NewMainActivity.this);
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHApi.Logout(NewMainActivity.this);
            }
        });

        findViewById(com.jianghu.rxqyz.mi.R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit goes through the SDK, whose answer comes back in ExitResults instead of
                // ending the process here.
                JHApi.Exit(NewMainActivity.this);
            }
        });


        findViewById(com.jianghu.rxqyz.mi.R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExtraData();
            }
        });

    }

    @Override
    protected void onStart() {
        JHApi.onStart();
        super.onStart();
    }

    @Override
    protected void onPause() {
        JHApi.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        JHApi.onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        JHApi.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        JHApi.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        JHApi.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        JHApi.onRestart();
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JHApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the press first; super then applies the default back behavior, which
        // finishes the activity.
        JHApi.onBackPressed();
        super.onBackPressed();
    }

    private void submitExtraData() {
        // Same test role JSON as MainActivity except rolelevel is "1"; the string is handed
        // straight to FusionSDK rather than wrapped in a data object.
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
            jsonobject.put("rolelevel", "1");
            jsonobject.put("power", 1);
            jsonobject.put("vip", 1);
            jsonobject.put("balanceid", "test");
            jsonobject.put("balancename", "test");
            jsonobject.put("balancenum", "test");
            jsonobject.put("partyid", "test");
            jsonobject.put("partyname", "test");
            jsonobject.put("partyroleid", "");
            jsonobject.put("partyrolename", "test");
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
            e.printStackTrace();
        }
        FusionSDK.getInstance().SubmitExtraData(jsonobject.toString());
    }

    @Override
    public void InitResults() {
        Log.e("kk0", "初始化回调");
    }

    @Override
    public void LoginResults(boolean success, String user, int count, String token) {
    }

    @Override
    public void LogoutResults() {
        Log.e("kk0", "登出回调");
    }

    @Override
    public void PayResults(int status, String orderId, String msg) {
    }

    @Override
    public void ExitResults(boolean exit) {
        Log.e("kk0", "退出回调");
        // The activity finishes only when the flag is false; a true value leaves it open.
        if (!exit) {
            finish();
        }
    }
}

/*
 * Drives the U8 demo activity under Robolectric. setUp starts the shared replacement server,
 * installs a U8SDK listener that records each event as a "kind payload" string, and builds
 * MainActivity. Tests then click its buttons and wait through TestEnv.await for a new result,
 * toast or server record. Each helper counts what is already there before acting, so it returns
 * only what its own action added. MiCommplatform.payCode, a static field, selects the channel's
 * pay answer and must be restored after use.
 */
package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.FusionSDK;
import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.InitResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Pay;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.FusionServer;

/** The U8 demo screen, through the U8 layer, the JH plug-ins, the Xiaomi stand-in and the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Copy-on-write because events may be added from SDK threads while the test thread reads the
     * list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private FusionServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.server();
        // Set before the activity is built so the init result produced during setup is recorded.
        U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
            @Override
            public void onInitResult(InitResult result) {
                results.add("init " + result.getExtension());
            }

            @Override
            public void onLoginResult(String result) {
                results.add("login " + result);
            }

            @Override
            public void onLogout() {
                results.add("logout");
            }

            @Override
            public void onSwitchAccount() {
                results.add("switch");
            }
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Keeps the entries that start with the prefix, in arrival order, with the prefix removed:
     * "login {...}" under "login " yields "{...}".
     */
    private List<String> startingWith(String prefix) {
        List<String> found = new ArrayList<>();
        for (String result : results) {
            if (result.startsWith(prefix)) {
                found.add(result.substring(prefix.length()));
            }
        }
        return found;
    }

    private JSONObject login() throws Exception {
        // Counting first lets the wait end on this click's login rather than an earlier one, and
        // get(before) is the first new entry.
        int before = startingWith("login ").size();
        activity.findViewById(com.jianghu.rxqyz.mi.R.id.login).performClick();
        TestEnv.await(() -> startingWith("login ").size() > before);
        return new JSONObject(startingWith("login ").get(before));
    }

    private Map<String, String> submit() throws Exception {
        return TestEnv.reported(server, () -> activity.findViewById(com.jianghu.rxqyz.mi.R.id.submit).performClick());
    }

    private String pay() throws Exception {
        // The pay outcome reaches the test only as a toast, so the wait is on the toast count.
        int before = ShadowToast.shownToastCount();
        activity.findViewById(com.jianghu.rxqyz.mi.R.id.pay).performClick();
        TestEnv.await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startLoadsThePluginsAndInitSucceedsWithoutToast() throws Exception {
        // Exactly one init arrives, with initCode 1, and no toast is shown for it.
        assertEquals(Arrays.asList("{\"initCode\":1}"), startingWith("init "));
        assertNull(ShadowToast.getLatestToast());
        TestEnv.await(() -> server.devices.contains(TestEnv.DEVICE));
    }

    @Test
    public void failedInitShowsItsErrorMessage() {
        // Feeds a failed init straight to U8SDK, and the screen shows its errorMessage as a toast.
        U8SDK.getInstance().onInitResult(new InitResult("{\"initCode\":0,\"errorMessage\":\"初始化失败\"}"));
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGivesTheServersUidAndKey() throws Exception {
        JSONObject login = login();
        assertEquals(FusionSDK.getInstance().Uid, login.getString("uid"));
        // The key is checked for its 32-character length only.
        assertEquals(32, login.getString("key").length());
    }

    @Test
    public void submitReachesTheServersGameInfo() throws Exception {
        Map<String, String> role = submit();
        assertEquals("enterServer", role.get("eventType"));
        assertEquals("test", role.get("roleName"));
        assertEquals("1", role.get("serverId"));
    }

    @Test
    public void payAfterSubmitIsOrderedByTheServerAndLeftUnpaid() throws Exception {
        submit();
        String toast = pay();
        // Under the default payCode -18003 the order is left unpaid. The text after the fixed
        // prefix is the order id, stored on the server at price 100.
        assertTrue(toast, toast.startsWith("订购失败，订单号："));
        assertEquals("100", server.orders.get(toast.substring("订购失败，订单号：".length())).get("price"));
    }

    @Test
    public void paidAndCancelledPaymentsShowTheirToasts() throws Exception {
        submit();
        try {
            // A payCode of 0 gives the paid toast and -18004 the cancelled one. The finally block
            // restores -18003 because the static field outlives this test.
            MiCommplatform.payCode = 0;
            assertTrue(pay().startsWith("订购成功，订单号："));
            MiCommplatform.payCode = -18004;
            assertTrue(pay().startsWith("订购取消，订单号："));
        } finally {
            MiCommplatform.payCode = -18003;
        }
    }

    @Test
    public void logoutReachesBothListenersAndLoginStartsAgain() throws Exception {
        login();
        int logins = startingWith("login ").size();
        activity.findViewById(com.jianghu.rxqyz.mi.R.id.logout).performClick();
        // One logout reaches the U8 listener, and a fresh login then arrives without another
        // click.
        assertEquals(1, startingWith("logout").size());
        // Screens of earlier tests still listen too, so at least this one.
        assertTrue(TestEnv.logged("U8SDK", "activity on receive onLogout") > 0);
        TestEnv.await(() -> startingWith("login ").size() > logins);
    }

    @Test
    public void backExitsThroughTheChannelAndEndsTheScreen() {
        // Back goes through the channel's exit, logged once as miAppExit, and then finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(1, TestEnv.logged("MiCommplatform", "miAppExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchUserInfoAndChannel() {
        // Info's role string is not JSON, so it is only logged and nothing reaches the server.
        activity.switchUser();
        assertEquals(1, startingWith("switch").size());
        activity.Info();
        assertEquals(1, TestEnv.logged("U8SDK", "not a JSON role, nothing reported: 笑傲江湖"));
        assertEquals("XIAOMI", U8Pay.getInstance().getChannelInfo());
    }

    @Test
    public void lifecycleReachesTheCallbacksAndTheJHSide() {
        List<String> calls = new ArrayList<>();
        // The proxy records each IActivityCallback method name. Boolean methods must get a boolean
        // back, so they answer false, and the rest get null.
        U8SDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IActivityCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // The expected list shows restart() bringing onRestart and then onStart.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop",
                "onDestroy"), calls);
        // U8SDK-LifeCycle logs onRestart once, and the channel's onMainActivityDestory hook runs
        // once.
        assertEquals(1, TestEnv.logged("U8SDK-LifeCycle", "onRestart"));
        assertEquals(1, TestEnv.logged("MiCommplatform", "onMainActivityDestory"));
    }

    /** YDApplication, recording the hooks that U8Application calls. */
    public static class RecordingApplication extends YDApplication {
        final List<String> hooks = new ArrayList<>();

        @Override
        public void onProxyAttachBaseContext(Application application, Context base) {
            hooks.add("attach");
        }

        @Override
        public void onProxyCreate() {
            hooks.add("create");
        }

        @Override
        public void onProxyConfigurationChanged(Configuration newConfig) {
            hooks.add("configuration");
        }
    }

    @Test
    @Config(application = RecordingApplication.class)
    public void u8ApplicationCallsTheProxyHooks() {
        // Config swaps in RecordingApplication, so attach and create were already recorded when
        // the environment started the application.
        RecordingApplication application = (RecordingApplication) RuntimeEnvironment.getApplication();
        // The configuration change is made by hand and must reach the proxy as the third hook.
        application.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("attach", "create", "configuration"), application.hooks);
    }
}

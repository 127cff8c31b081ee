/*
 * Exercises NewMainActivity, which receives JHApi results through its own JHCallBack methods, and
 * also calls JHApi's static methods directly. The Recording subclass turns each result into a
 * space-separated string. click counts the strings, clicks, and waits for the next one, so each
 * helper returns only its own result. Server effects are read from FusionServer's devices, roles
 * and orders. Static settings such as SdkConfig.JHOpenKey and MiCommplatform.payCode are changed
 * only inside try blocks that restore them.
 */
package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.jh.analysis.JHAnalysisApi;
import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.data.JHUserInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.FusionServer;

/** The JHApi demo screen and JHApi's own calls, through FusionSDK, the Xiaomi stand-in and the server. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /** NewMainActivity, recording each JHCallBack result. */
    public static class Recording extends NewMainActivity {
        /**
         * Copy-on-write because callbacks may add entries while the test thread polls the size.
         */
        final List<String> results = new CopyOnWriteArrayList<>();

        @Override
        public void InitResults() {
            results.add("init");
        }

        @Override
        public void LoginResults(boolean success, String user, int count, String token) {
            // Recorded as "success uid count token"; a refused login reads "false null 0 null".
            results.add(success + " " + user + " " + count + " " + token);
        }

        @Override
        public void LogoutResults() {
            results.add("logout");
        }

        @Override
        public void PayResults(int status, String orderId, String msg) {
            results.add(status + " " + orderId + " " + msg);
        }

        @Override
        public void ExitResults(boolean exit) {
            // super runs first so NewMainActivity's own exit handling still happens, and the exit
            // test checks that the screen stays open.
            super.ExitResults(exit);
            results.add("exit " + exit);
        }
    }

    private FusionServer server;
    private Recording activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.server();
        activity = Robolectric.buildActivity(Recording.class).setup().get();
    }

    /** Clicks the button and returns the result that it brings. */
    private String click(int id) throws Exception {
        int before = activity.results.size();
        activity.findViewById(id).performClick();
        // The wait drains the main looper, so results posted from worker threads arrive.
        TestEnv.await(() -> activity.results.size() > before);
        return activity.results.get(before);
    }

    private String[] login() throws Exception {
        // The fields are success, uid, count and token, at indexes 0 to 3.
        return click(com.jianghu.rxqyz.mi.R.id.login).split(" ");
    }

    private void submit() throws Exception {
        TestEnv.reported(server, () -> activity.findViewById(com.jianghu.rxqyz.mi.R.id.submit).performClick());
    }

    private int roleReports(JHUserInfo info, String type) throws Exception {
        // Checks that the report carries this type, then returns the server's role count after it.
        assertEquals(type, TestEnv.reported(server, () -> JHApi.UserGameInfo(activity, type, info)).get("eventType"));
        return server.roles.size();
    }

    @Test
    public void initReportsAndActivatesTheDevice() throws Exception {
        assertEquals("init", activity.results.get(0));
        TestEnv.await(() -> server.devices.contains(TestEnv.DEVICE));
    }

    @Test
    public void loginGivesTheServersUidCountAndTokenAndIsCounted() throws Exception {
        String[] first = login();
        assertEquals("true", first[0]);
        assertEquals(32, first[3].length());
        // The login is also counted as begin and finish analytics actions.
        assertTrue(JHAnalysisApi.getInstance().actions.contains("UNION_LOGIN_BEGIN"));
        assertTrue(JHAnalysisApi.getInstance().actions.contains("UNION_LOGIN_FINISH"));
        // A second login keeps the uid and raises the count by one, for example 1 then 2.
        String[] second = login();
        assertEquals(first[1], second[1]);
        assertEquals(Integer.parseInt(first[2]) + 1, Integer.parseInt(second[2]));
    }

    @Test
    public void loginWithAWrongKeyIsRefused() throws Exception {
        String key = SdkConfig.JHOpenKey;
        SdkConfig.JHOpenKey = "wrong";
        try {
            // The activity is rebuilt so init runs under the wrong key. The original key is
            // restored in finally for the other tests.
            activity = Robolectric.buildActivity(Recording.class).setup().get();
            assertEquals("false null 0 null", click(com.jianghu.rxqyz.mi.R.id.login));
        } finally {
            SdkConfig.JHOpenKey = key;
        }
    }

    @Test
    public void submitHandsTheRoleToTheServer() throws Exception {
        submit();
        assertEquals("test", server.roles.get(server.roles.size() - 1).get("roleName"));
    }

    @Test
    public void payAfterSubmitGivesTheServersOrderAndEachChannelCodeItsStatus() throws Exception {
        login();
        submit();
        // Pairs of channel code and expected status: 0 gives 0; -12 and -18004 give 2; -18003,
        // -18006 and -102 give 1; an unlisted code such as 7 gives 3. Every attempt still creates
        // an order priced 100.
        int[][] codes = {{-18003, 1}, {0, 0}, {-12, 2}, {-18004, 2}, {-18006, 1}, {-102, 1}, {7, 3}};
        try {
            for (int[] code : codes) {
                MiCommplatform.payCode = code[0];
                String[] result = click(com.jianghu.rxqyz.mi.R.id.pay).split(" ");
                assertEquals(code[1] + "", result[0]);
                assertEquals("100", server.orders.get(result[1]).get("price"));
            }
        } finally {
            MiCommplatform.payCode = -18003;
        }
    }

    @Test
    public void payBeforeAnyRoleReportStillOrders() throws Exception {
        FusionSDK sdk = FusionSDK.getInstance();
        // Both the public UserInfo and the private info field are cleared, the latter through
        // reflection, so no earlier role report remains. The order then carries roleId 1001001.
        sdk.UserInfo = null;
        Field info = FusionSDK.class.getDeclaredField("info");
        info.setAccessible(true);
        info.set(sdk, null);
        login();
        String[] result = click(com.jianghu.rxqyz.mi.R.id.pay).split(" ");
        assertEquals("1", result[0]);
        assertEquals("1001001", server.orders.get(result[1]).get("roleId"));
    }

    @Test
    public void logoutAndExitReportAndTheScreenStays() throws Exception {
        assertEquals("logout", click(com.jianghu.rxqyz.mi.R.id.logout));
        assertEquals("exit true", click(com.jianghu.rxqyz.mi.R.id.exit));
        // Exit reports true here yet leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userGameInfoReportsTheThreeTypesOnly() throws Exception {
        JHUserInfo info = new JHUserInfo().setRoleName("令狐冲").setRoleId("7").setRoleLevel(9).setZoneId(3);
        roleReports(info, JHApi.EnterServer);
        roleReports(info, JHApi.CreateRole);
        int roles = roleReports(info, JHApi.LevelUp);
        // A type outside the three constants is refused with a toast. The sleep gives any stray
        // report time to arrive before the count is compared.
        JHApi.UserGameInfo(activity, "other", info);
        assertEquals("Type错误", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(roles, server.roles.size());
    }

    @Test
    public void stateOpensTheAgreementAndPrivacyDialogsOnly() {
        JHApi.State(activity, JHApi.USER_AGREEMENT);
        assertEquals("用户协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        JHApi.State(activity, JHApi.PRIVACY_PROTECTION);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(privacy).getTitle().toString());
        // Type 3 opens no dialog, so the latest dialog is still the privacy one, and a toast asks
        // for a valid type.
        JHApi.State(activity, 3);
        assertEquals(privacy, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Type 请传入"));
    }

    @Test
    public void channelAndSupport() {
        assertEquals("XIAOMI", JHApi.GetChannel());
        // The channel supports exit but not pay.
        assertTrue(JHApi.Support("exit"));
        assertFalse(JHApi.Support("pay"));
    }

    @Test
    public void addictionMsgAnswersForALoggedInSidAndRefusesAnUnknownOne() throws Exception {
        String[] login = login();
        List<String> answers = new CopyOnWriteArrayList<>();
        // The login token serves as the sid: a known one answers code 0 with the login uid, and an
        // unknown one answers code 1.
        JHApi.getAddictionMsg(activity, SdkConfig.JHAppId, login[3], answers::add);
        TestEnv.await(() -> answers.size() == 1);
        JSONObject known = new JSONObject(answers.get(0));
        assertEquals(0, known.getInt("code"));
        assertEquals(login[1], known.getString("uid"));
        JHApi.getAddictionMsg(activity, SdkConfig.JHAppId, "unknown", answers::add);
        TestEnv.await(() -> answers.size() == 2);
        assertEquals(1, new JSONObject(answers.get(1)).getInt("code"));
    }
}

/*
 * Plays the engine's part against UnityPlayerActivity by calling PlatformManager's static entry
 * points. It reads the replies from the Unity log tag, where each UnitySendMessage to PakMsgObj
 * appears as one line. awaitSent waits for the nth reply of a method, so repeated events are told
 * apart by count. Role reports and orders are read from the replacement server, analytics actions
 * from JHAnalysisApi, and dialogs and view visibility from the activity.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.demo.TestEnv;
import com.jh.analysis.JHAnalysisApi;
import com.yw.zdjq.mi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.server.FusionServer;

/** The game's activity and the engine's calls into PlatformManager, as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * A role without braces, spliced into scene and pay JSON. Its roleId, roleLevel and zoneId
     * reach the server as roleId, roleLevel and serverId.
     */
    private static final String ROLE = "\"roleId\":\"42\",\"roleName\":\"令狐冲\",\"roleLevel\":\"30\",\"zoneId\":\"5\",\"zoneName\":\"华山\"";

    private FusionServer server;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.server();
        // setup() runs the full start, so init has been triggered before each test.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The messages handed to the engine's PakMsgObj for method. */
    private static List<String> sent(String method) {
        // Each line reads "UnitySendMessage PakMsgObj.<method> <payload>", and stripping the
        // prefix with its trailing space leaves the JSON.
        String prefix = "UnitySendMessage PakMsgObj." + method + " ";
        return ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    /** Waits for the count-th message for method and returns it. */
    private static JSONObject awaitSent(String method, int count) throws Exception {
        TestEnv.await(() -> sent(method).size() >= count);
        // count is 1-based: awaitSent(m, 2) parses the second message.
        return new JSONObject(sent(method).get(count - 1));
    }

    private Map<String, String> commit(String scene) throws Exception {
        return TestEnv.reported(server, () -> PlatformManager.CommitExtendData("{\"scene\":\"" + scene + "\"," + ROLE + "}"));
    }

    @Test
    public void startShowsTheEngineUnderTheOverlayAndHandsInitOn() throws Exception {
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, UnityPlayerActivity.activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tf_logo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip).getVisibility());
        assertEquals("true", awaitSent("InitResults", 1).getString("result"));
        TestEnv.await(() -> server.devices.contains(TestEnv.DEVICE));
    }

    @Test
    public void engineClearsTheLogoAndEndsTheCg() {
        View logo = activity.findViewById(R.id.tf_logo);
        // InitJavaCode hides the logo, and after it is shown again, clearlogo hides it too.
        PlatformManager.InitJavaCode("");
        assertEquals(View.GONE, logo.getVisibility());
        logo.setVisibility(View.VISIBLE);
        PlatformManager.CommitUMData("{\"type\":\"clearlogo\"}");
        assertEquals(View.GONE, logo.getVisibility());
        // playcg sets isMP4Playing, and cgend clears it and hides the skip control.
        PlatformManager.CommitUMData("{\"type\":\"playcg\"}");
        assertTrue(UnityPlayerActivity.isMP4Playing);
        PlatformManager.CommitUMData("{\"type\":\"cgend\"}");
        assertFalse(UnityPlayerActivity.isMP4Playing);
        assertEquals(View.GONE, activity.findViewById(R.id.skip).getVisibility());
    }

    @Test
    public void loginLogoutAndSwitchAreHandedToTheEngine() throws Exception {
        // Login reaches the engine with result, uid, count and token, and the token is checked
        // only for length.
        PlatformManager.Login("", "", "");
        JSONObject login = awaitSent("LoginResults", 1);
        assertEquals("true", login.getString("result"));
        assertEquals(32, login.getString("token").length());
        assertTrue(JHAnalysisApi.getInstance().actions.contains("JIANGHU_LOGIN_BEGIN"));
        PlatformManager.LoginOut("", "");
        awaitSent("LogoutResults", 1);
        // SwitchAccount sends a second logout and then a login with the same uid and a count one
        // higher.
        PlatformManager.SwitchAccount("", "");
        awaitSent("LogoutResults", 2);
        JSONObject again = awaitSent("LoginResults", 2);
        assertEquals(login.getString("uid"), again.getString("uid"));
        assertEquals(login.getInt("count") + 1, again.getInt("count"));
    }

    @Test
    public void commitExtendDataReportsEachSceneAndNothingWithoutOne() throws Exception {
        assertEquals("enterServer", commit("enterServer").get("eventType"));
        Map<String, String> created = commit("createRole");
        assertEquals("createRole", created.get("eventType"));
        assertEquals("42", created.get("roleId"));
        assertEquals("30", created.get("roleLevel"));
        assertEquals("5", created.get("serverId"));
        assertTrue(JHAnalysisApi.getInstance().actions.contains("GAME_ROLE_CREATED"));
        assertEquals("levelUp", commit("levelUp").get("eventType"));
        int roles = server.roles.size();
        // With no scene key nothing is reported, and the sleep gives a stray report time to
        // arrive.
        PlatformManager.CommitExtendData("{" + ROLE + "}");
        Thread.sleep(200);
        assertEquals(roles, server.roles.size());
    }

    @Test
    public void payAfterCommitOrdersYuanAsFen() throws Exception {
        commit("enterServer");
        // Price is in yuan: the server stores 6 × 100 = 600 with the game's orderId as cpOrderId,
        // while the channel is asked for amount=6.
        PlatformManager.Pay("{\"payId\":\"p6\",\"orderId\":\"cp1\",\"price\":\"6\",\"name\":\"钻石\"," + ROLE + "}", "", "");
        JSONObject pay = awaitSent("PayResults", 1);
        assertEquals("1", pay.getString("result"));
        // The reply's orderId is the server's key for the stored order.
        Map<String, String> order = server.orders.get(pay.getString("orderId"));
        assertEquals("600", order.get("price"));
        assertEquals("cp1", order.get("cpOrderId"));
        assertEquals(1, TestEnv.logged("MiCommplatform", "amount=6 "));
        // 6.5 becomes 650. This request has no role fields, and the order's roleLevel is 1 rather
        // than the committed 30.
        PlatformManager.Pay("{\"payId\":\"p6\",\"orderId\":\"cp2\",\"price\":\"6.5\",\"name\":\"钻石\"}", "", "");
        order = server.orders.get(awaitSent("PayResults", 2).getString("orderId"));
        assertEquals("650", order.get("price"));
        assertEquals("1", order.get("roleLevel"));
    }

    @Test
    public void agreementsActionsAndDebugMessages() {
        // "1" opens the user agreement and "2" the privacy policy.
        PlatformManager.UserAgreement("1");
        assertEquals("用户协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        PlatformManager.UserAgreement("2");
        assertEquals("隐私政策", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        PlatformManager.SubmitAction("GAME_LOADED");
        assertTrue(JHAnalysisApi.getInstance().actions.contains("GAME_LOADED"));
        // InitTPakMsg sends exactly one DebugLog and one DebugLogError message.
        PlatformManager.InitTPakMsg("");
        assertEquals(1, sent("DebugLog").size());
        assertEquals(1, sent("DebugLogError").size());
    }
}

package com.ralnorix.jz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.melvetro.server.UniSdkServer;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;
import com.tencent.ysdk.api.YSDKApi;
import com.utils.UniSDKUitls;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** SDK init, login, logout and switch, pay, and game events. */
public class SdkFlowTest extends GameTest {

    @Test
    public void initPassesThePrivacyGateAndReachesTheEngine() {
        launch();
        init();
        assertTrue(UniSdkCommonUtils.getSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY));
        assertFalse(DeviceID.getInstance().readDeviceID().isEmpty());
        waitFor(() -> UniSdkServer.reports().size() == 2);
        for (Map<String, String> report : UniSdkServer.reports()) {
            assertEquals(DeviceID.getInstance().readDeviceID(), report.get("device_id"));
            assertEquals("1001", report.get("game_id"));
        }
        assertTrue(UniSdkServer.reports().stream().anyMatch(r -> "load_res".equals(r.get("event"))));
    }

    @Test
    public void loginReachesTheGameWithTheServersUid() {
        launch();
        init();
        login();
        assertEquals("10000001", JniInterface.getUid());
        assertEquals("10000001", JniInterface.getGameDataAccountId());
        assertTrue(JniInterface.getLoginData().contains("\"uni_user_id\":\"10000001\""));
        assertEquals(32, JniInterface.getOsdkTicket().length());
        assertTrue(YSDKApi.isGameLoginConfirmed());
        assertEquals("[InitedCallback(true), SetIsLogining(true), LoginSuccess, SetIsLogining(false)]",
                ShadowNativeInterface.calls.toString());
    }

    @Test
    public void refusedVerifyReachesLoginFailedWithTheServersReason() {
        launch();
        init();
        YSDKApi.setLoginAccount("ysdk_open_id_2", "", "pay");
        JniInterface.Login();
        waitFor(() -> ShadowNativeInterface.calls.contains("LoginFailed"));
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        assertEquals("token invalid", content(dialog()));
        assertNull(JniInterface.getUid());

        // a verify that gets no answer fails too
        ShadowNativeInterface.calls.clear();
        UniSdkServer.stop();
        JniInterface.Login();
        waitFor(() -> ShadowNativeInterface.calls.contains("LoginFailed"));
    }

    @Test
    public void ysdkLoginFailureReachesLoginFailed() {
        launch();
        init();
        YSDKApi.setLoginFailure(true);
        JniInterface.Login();
        waitFor(() -> ShadowNativeInterface.calls.contains("LoginFailed"));
        assertEquals("login fail", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowNativeInterface.calls.contains("SetIsLogining(false)"));
    }

    @Test
    public void logoutSignsOutAndSwitchLogsInAgain() {
        launch();
        init();
        login();
        JniInterface.logout();
        waitFor(() -> ShadowNativeInterface.calls.contains("LogoutSuccess"));
        assertFalse(YSDKApi.isLoggedIn());

        ShadowNativeInterface.calls.clear();
        YSDKApi.setLoginAccount("ysdk_open_id_2", "token_2", "pay_2");
        JniInterface.switchAccount();
        waitFor(() -> ShadowNativeInterface.calls.contains("LoginSuccess"));
        assertEquals("LogoutSuccess", ShadowNativeInterface.calls.get(0));
        assertEquals("10000002", JniInterface.getUid());
        assertFalse(UniSDKUitls.GetInstance().isSwtich());
    }

    @Test
    public void payWithBalanceShowsSuccessAndTakesTheBalance() {
        launch();
        init();
        login();
        UniSdkServer.credit("ysdk_open_id_1", 100);
        JniInterface.setGameDataServerId("srv-9");
        JniInterface.setGameDataRoleId("role-9");
        JniInterface.pay(6, "gold_6", "60 gold", "desc", "title", "extra");
        waitFor(() -> dialog() != null && content(dialog()).equals("60 gold,购买成功"));
        assertEquals(40, UniSdkServer.balance("ysdk_open_id_1"));
        assertEquals("60 gold", UniSdkServer.orderProductName("UO1"));
        // the order's role and server and the report's server_id are read from the SDK's game data
        assertEquals("srv-9", UniPlatformData.getInstance().getGameData().getServerId());
        assertEquals("role-9", UniPlatformData.getInstance().getGameData().getRoleId());
        // the pay-client-success report asks whether to report, and the paid order says yes
        waitFor(() -> logged("UniExtendsManager", "SHOULD true"));
    }

    @Test
    public void payWithoutBalanceOffersRecharge() {
        launch();
        init();
        login();
        JniInterface.pay(6, "gold_6", "60 gold", "desc", "title", "extra");
        waitFor(() -> dialog() != null && content(dialog()).equals("剩余游戏币：0"));
        click(AlertDialog.BUTTON_POSITIVE);
        idle();
        // the stand-in recharge answers unpaid: no order is made
        assertTrue(logged("QQSdk", "用户取消支付"));
        assertNull(UniSdkServer.orderProductName("UO1"));
    }

    @Test
    public void payBeforeLoginFails() {
        launch();
        init();
        JniInterface.pay(6, "gold_6", "60 gold", "desc", "title", "extra");
        idle();
        assertTrue(logged("FG", "pay result 1 尚未登录"));
    }

    @Test
    public void gameEventsReportTheRoleToYsdk() {
        launch();
        init();
        login();
        JniInterface.setGameDataServerId("s1");
        JniInterface.setGameDataServerName("Server 1");
        JniInterface.setGameDataRoleId("r1");
        JniInterface.setGameDataRoleName("Hero");
        JniInterface.setGameDataRoleLevel("12");
        JniInterface.setGameDataRoleCreateTime("1700000000");
        JniInterface.onEnterGame();
        assertArrayEquals(new String[] {"s1", "Server 1", "r1", "Hero", "1700000000", "12", "-1", null},
                YSDKApi.lastRoleReport());
        JniInterface.setGameDataRoleLevel("13");
        JniInterface.onLevelUp();
        assertEquals("13", YSDKApi.lastRoleReport()[5]);
        assertEquals("levelUp", UniSDKUitls.GetInstance().getGameData().getData("type"));
        JniInterface.onCreatRole();
        assertEquals("createRole", UniSDKUitls.GetInstance().getGameData().getData("type"));
        JniInterface.onRegisterFinish();
        JniInterface.onOpenMainPage();
        JniInterface.onEnterLoginView();
        JniInterface.onGameCheckVersionBegin();
        JniInterface.onGameCheckVersionEnd(true);
        JniInterface.onExitGame();
        idle();
        assertEquals("exitServer", UniSDKUitls.GetInstance().getGameData().getData("type"));
        assertTrue(logged("UniExtendsManager", "templates 为空"));
    }
}

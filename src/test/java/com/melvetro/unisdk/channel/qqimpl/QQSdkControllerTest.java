/*
 * Drives the QQ channel through JniInterface.pay and by feeding WebTask results straight into
 * onWebTaskFinish. Outcomes are read from the logged "pay result" lines, the dialog texts and the
 * calls recorded by ShadowNativeInterface. The PayCallback and LoginCallback tests build those
 * callbacks directly around the logged-in controller.
 */
package com.melvetro.unisdk.channel.qqimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.melvetro.server.UniSdkServer;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.jz.GameTest;
import com.ralnorix.jz.JniInterface;
import com.ralnorix.jz.ShadowNativeInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;

/** The QQ channel's pay and login branches, and PayCallback's states. */
public class QQSdkControllerTest extends GameTest {
    private QQSdkController qq;

    /**
     * Every test starts from a launched, initialised and logged-in game, so the pay and logout
     * paths can be reached.
     */
    private void loggedIn() {
        launch();
        init();
        login();
        qq = QQSdkController.getInstance();
    }

    private void pay(float price) {
        JniInterface.pay(price, "gold", "gold pack", "desc", "title", "extra");
    }

    @Test
    public void payBranches() {
        loggedIn();
        // a zero amount passes the balance check but the server refuses the order
        pay(0);
        // The server's refusal text becomes the dialog content and is logged as pay result 1 with
        // that message.
        waitFor(() -> dialog() != null && content(dialog()).equals("amount invalid"));
        assertTrue(logged("FG", "pay result 1 amount invalid"));
        // Dismisses the error dialog before the next answer is injected.
        click(AlertDialog.BUTTON_POSITIVE);

        // Injected directly: ret 1018 ends the payment with the server's msg.
        qq.onWebTaskFinish(UniSdkStaticContent.TASK_ID_PAY, "{\"ret\":1018,\"msg\":\"order already paid\"}", 0);
        assertTrue(logged("FG", "pay result 1 order already paid"));

        // 1004 starts again at the balance query, which finds too little and offers a recharge
        pay(6);
        waitFor(() -> dialog() != null && content(dialog()).startsWith("剩余游戏币"));
        // The recharge offer is declined, which leaves the pay flow waiting for the injected
        // answer below.
        click(AlertDialog.BUTTON_NEGATIVE);
        // ret 1004 sends the flow back to the balance query, so the same balance dialog appears
        // again.
        qq.onWebTaskFinish(UniSdkStaticContent.TASK_ID_PAY, "{\"ret\":1004,\"msg\":\"balance not enough\"}", 0);
        waitFor(() -> dialog() != null && content(dialog()).startsWith("剩余游戏币"));

        // a balance query refused without data, and a failed order request, end in a pay failure
        qq.onWebTaskFinish(UniSdkStaticContent.TASK_ID_PAY_GET, "{\"ret\":1,\"msg\":\"query refused\"}", 0);
        assertTrue(logged("FG", "pay result 1 query refused"));
        // A null body with err -1 on the order task logs the generic "pay fail".
        qq.onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, null, -1);
        assertTrue(logged("FG", "pay result 1 pay fail"));
    }

    @Test
    public void paidRechargeGoesOnToOrderAndPay() {
        loggedIn();
        pay(6);
        // A fresh account shows a balance of 0.
        waitFor(() -> dialog() != null && content(dialog()).equals("剩余游戏币：0"));
        // After crediting 60 and marking the recharge paid, the positive button goes on to order
        // and pay. The balance then reads 0, so the 6 purchase used up all 60 credited.
        UniSdkServer.credit("ysdk_open_id_1", 60);
        YSDKApi.setRechargePaid(true);
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> dialog() != null && content(dialog()).equals("gold pack,购买成功"));
        assertEquals(0, UniSdkServer.balance("ysdk_open_id_1"));
    }

    @Test
    public void payCallbackExpiredLoginLogsOut() {
        loggedIn();
        PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = 4001;
        // Flag 4001 leaves the login in place.
        new PayCallback(qq).OnPayNotify(ret);
        assertTrue(qq.loggedIn);
        ret.flag = 3100;
        // Flag 3100 logs out, and the game then receives LogoutSuccess.
        new PayCallback(qq).OnPayNotify(ret);
        assertFalse(qq.loggedIn);
        waitFor(() -> ShadowNativeInterface.calls.contains("LogoutSuccess"));
    }

    @Test
    public void loginErrorAndKickOutLogOut() {
        loggedIn();
        LoginCallback callback = new LoginCallback(new LoginRunnable(qq));
        // A kick-out logs out both the controller and YSDK.
        callback.onYsdkLoginKickOut(new UserLoginRet());
        assertFalse(qq.loggedIn);
        assertFalse(YSDKApi.isLoggedIn());
        waitFor(() -> ShadowNativeInterface.calls.contains("LogoutSuccess"));

        // Cleared, so the checks below see only calls made after this point.
        ShadowNativeInterface.calls.clear();
        UserLoginRet error = new UserLoginRet();
        error.ret = 1;
        // A nonzero ret on the success callback is handled as an error: the game gets
        // LogoutSuccess and no LoginSuccess.
        callback.onYsdkLoginSuccess(error, null);
        waitFor(() -> ShadowNativeInterface.calls.contains("LogoutSuccess"));
        assertFalse(ShadowNativeInterface.calls.contains("LoginSuccess"));
    }
}

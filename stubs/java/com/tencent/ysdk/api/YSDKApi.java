// Stand-in for Tencent YSDK (not available here): the static API the QQ channel calls, backed by an
// in-memory account and a few test controls. Callbacks are posted to the main thread.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Unlike YSDK, which signs in through Tencent's login UI and pays through its payment service,
 * this stub answers from static state guarded by the class lock: loginWithUi posts success with
 * the account set by setLoginAccount, or failure with ret 1 when setLoginFailure is on, and
 * recharge posts success only after setRechargePaid(true), else ret -1 and flag 4001. Both
 * callbacks run on the main looper. init, start and onActivityResult do nothing here, the config
 * and activity arguments are ignored, and reportGameRoleInfo only records its arguments for
 * lastRoleReport; reset restores the default account and clears every flag.
 */
public final class YSDKApi {

    private static final String DEFAULT_OPEN_ID = "ysdk_open_id_1";
    private static final String DEFAULT_ACCESS_TOKEN = "ysdk_access_token_1";
    private static final String DEFAULT_PAY_TOKEN = "ysdk_pay_token_1";
    private static final String PF = "desktop_m_qq-2002-android";
    private static final String PF_KEY = "ysdk_pf_key_1";
    private static final int PLATFORM_QQ = 1;

    private static String openId = DEFAULT_OPEN_ID;
    private static String accessToken = DEFAULT_ACCESS_TOKEN;
    private static String payToken = DEFAULT_PAY_TOKEN;
    private static boolean loginFailure;
    private static boolean rechargePaid;
    private static boolean loggedIn;
    private static String[] signedIn; // open id, access token, pay token of the current sign-in
    private static boolean gameLoginConfirmed;
    private static String[] lastRoleReport;

    private YSDKApi() {
    }

    public static void init() {
    }

    public static void start() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void loginWithUi(YsdkLoginConfig config, Activity activity, final IYsdkLoginCallback callback) {
        final boolean fail;
        final String id;
        final String access;
        final String pay;
        synchronized (YSDKApi.class) {
            fail = loginFailure;
            id = openId;
            access = accessToken;
            pay = payToken;
        }
        post(new Runnable() {
            @Override
            public void run() {
                UserLoginRet ret = new UserLoginRet();
                if (fail) {
                    ret.ret = 1;
                    ret.flag = 1;
                    callback.onYsdkLoginFail(ret);
                    return;
                }
                synchronized (YSDKApi.class) {
                    loggedIn = true;
                    signedIn = new String[] {id, access, pay};
                    gameLoginConfirmed = false;
                }
                fill(ret, id, access, pay);
                callback.onYsdkLoginSuccess(ret, new IYsdkLoginController() {
                    @Override
                    public void onGameLoginSuccess() {
                        synchronized (YSDKApi.class) {
                            gameLoginConfirmed = true;
                        }
                    }
                });
            }
        });
    }

    /** Fills ret with the signed-in account; when nobody is signed in ret.ret is 1 and the tokens are null. */
    public static synchronized void getLoginRecord(UserLoginRet ret) {
        if (loggedIn) {
            fill(ret, signedIn[0], signedIn[1], signedIn[2]);
        } else {
            ret.ret = 1;
            ret.flag = 1;
            ret.platform = 0;
            ret.open_id = null;
            ret.pf = null;
            ret.pf_key = null;
            ret.setAccessToken(null);
            ret.setPayToken(null);
        }
    }

    public static synchronized void logout() {
        loggedIn = false;
        signedIn = null;
        gameLoginConfirmed = false;
    }

    public static synchronized void reportGameRoleInfo(String serverId, String serverName, String roleId,
            String roleName, long roleCTime, long roleLevel, long roleLTime, String vip) {
        lastRoleReport = new String[] {serverId, serverName, roleId, roleName, String.valueOf(roleCTime),
                String.valueOf(roleLevel), String.valueOf(roleLTime), vip};
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
            String ysdkExt, final PayListener listener) {
        final PayRet ret = new PayRet();
        synchronized (YSDKApi.class) {
            if (rechargePaid) {
                ret.ret = 0;
                ret.payState = 0;
                ret.flag = 0;
            } else {
                ret.ret = -1;
                ret.flag = 4001;
                ret.payState = 1;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    // ---- test controls ----

    public static synchronized void setLoginAccount(String newOpenId, String newAccessToken, String newPayToken) {
        openId = newOpenId;
        accessToken = newAccessToken;
        payToken = newPayToken;
    }

    public static synchronized void setLoginFailure(boolean fail) {
        loginFailure = fail;
    }

    public static synchronized void setRechargePaid(boolean paid) {
        rechargePaid = paid;
    }

    /** The last reportGameRoleInfo arguments in call order (numbers as strings), or null. */
    public static synchronized String[] lastRoleReport() {
        return lastRoleReport == null ? null : lastRoleReport.clone();
    }

    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    /** True once the game called onGameLoginSuccess on the controller of the current sign-in. */
    public static synchronized boolean isGameLoginConfirmed() {
        return gameLoginConfirmed;
    }

    public static synchronized void reset() {
        openId = DEFAULT_OPEN_ID;
        accessToken = DEFAULT_ACCESS_TOKEN;
        payToken = DEFAULT_PAY_TOKEN;
        loginFailure = false;
        rechargePaid = false;
        loggedIn = false;
        signedIn = null;
        gameLoginConfirmed = false;
        lastRoleReport = null;
    }

    private static void fill(UserLoginRet ret, String id, String access, String pay) {
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = PLATFORM_QQ;
        ret.open_id = id;
        ret.pf = PF;
        ret.pf_key = PF_KEY;
        ret.setAccessToken(access);
        ret.setPayToken(pay);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

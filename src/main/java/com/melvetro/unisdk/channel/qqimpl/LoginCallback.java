/*
 * Receives YSDK's login outcome for a login opened by LoginRunnable and writes the results into
 * the shared QQSdkController, reached through runnable.session. On a success with ret 0 it copies
 * the account type, tokens, openId, pf values and configured ysdk url onto the controller. It then
 * posts them, with the game and channel ids, as a TASK_ID_LOGIN WebTask whose listener is the
 * controller, so the server's verdict arrives in QQSdkController.onWebTaskFinish. It also keeps
 * YSDK's login controller there, so onWebTaskFinish can report game login success back to YSDK.
 * Failures are reported to UniListenerManager, kick-outs log out, and anti-addiction and UI-close
 * events are only logged.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.net.WebTask;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class LoginCallback implements IYsdkLoginCallback
{
    final LoginRunnable runnable;

    LoginCallback(LoginRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public void onAntiAddictionLoginLimit(AntiAddictRet antiAddictRet) {
        UniSdkLog.d(this.runnable.session.logTag,"onAntiAddictionLoginLimit");
    }

    @Override
    public void onAntiAddictionTimeLimit(AntiAddictRet antiAddictRet) {
        UniSdkLog.d(this.runnable.session.logTag,"onAntiAddictionTimeLimit");
    }

    /**
     * A YSDK login failure goes straight to the game listener as LOGIN_RESULT_FAILED. The
     * session's loggedIn flag is left as it was.
     */
    public final boolean onYsdkLoginFail(UserLoginRet ret)
    {
        UniSdkLog.e(this.runnable.session.logTag,"onYsdkLoginFail:" + ret.toString());
      UniListenerManager.getInstance().CallLoginResult("login fail", UniErrCode.LOGIN_RESULT_FAILED);
        return false;
    }

    /**
     * A kick-out runs the full session logout, which clears loggedIn, logs out of YSDK and reports
     * a logout to the game listener.
     */
    public final void onYsdkLoginKickOut(UserLoginRet ret)
    {
        UniSdkLog.d(this.runnable.session.logTag,"onYsdkLoginKickOut");
        this.runnable.session.logout();
    }

    public final void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController controller){
        YSDKApi.getLoginRecord( ret );
        UniSdkLog.d(this.runnable.session.logTag,"flag: "+ ret.flag );
        UniSdkLog.d(this.runnable.session.logTag,"ret: "+ ret.ret );
        UniSdkLog.d(this.runnable.session.logTag,"platform: "+ ret.platform );
        // A success callback with a nonzero ret is treated as a failure. It triggers a logout
        // instead of a login report, so the game sees a logout result rather than a login failure.
        if(ret.ret !=0 ) {
            UniSdkLog.e(this.runnable.session.logTag, "UserLogin error!!!");
            this.runnable.session.logout();
            return;
        }

        // Platform 1 maps to "qq" and 2 to "wx". Any other value leaves accountType as it was,
        // which is null before the first login, and that value is then sent as account_type.
        if(ret.platform == 1) this.runnable.session.accountType = "qq";
        else if(ret.platform == 2) this.runnable.session.accountType = "wx";

        // readYsdkUrl returns null when the ini file cannot be read, so ysdk_url may be null both
        // here and in the later balance and pay requests.
        this.runnable.session.ysdkUrl = this.runnable.session.readYsdkUrl();
        this.runnable.session.accessToken = ret.getAccessToken();
        this.runnable.session.openId = ret.open_id;
        this.runnable.session.pf = ret.pf;
        this.runnable.session.pfKey = ret.pf_key;
        this.runnable.session.payToken = ret.getPayToken();
        WebTask task=new WebTask(this.runnable.session.activity,
                this.runnable.session, UniSdkStaticContent.TASK_ID_LOGIN);
        Map<String, String> map = new HashMap<String, String>();

        // Game and channel ids fall back to "0" when PlatformConfig has no entry.
        map.put("game_id",PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY,"0"));
        UniSdkLog.i("UniSdk","game_id == "+ PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY,"0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY,"0"));
        UniSdkLog.i("UniSdk","channel_id == "+ PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));

        map.put("uid", this.runnable.session.openId);

        map.put("token", this.runnable.session.accessToken);	//第三方账号 TOKEN

        map.put("account_type", this.runnable.session.accountType);//账号渠道
        map.put("ysdk_url", this.runnable.session.ysdkUrl);

        UniSdkLog.i("UniSdk","uid = "+this.runnable.session.openId);

        UniSdkLog.i("UniSdk","account_type = "+this.runnable.session.accountType);
        // An encoding failure is only printed, and the request below is still executed.
        try {
            task.addPart(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        task.execute(UniSdkStaticContent.LOGIN_URL);
        // Stored for onWebTaskFinish, which calls onGameLoginSuccess on it only after the server
        // replies with ret 0 and data.
        this.runnable.session.loginController = controller;
    }

    @Override
    public void onYsdkLoginUiClose(UserLoginRet userLoginRet) {
        UniSdkLog.d(this.runnable.session.logTag,"onYsdkLoginUiClose");
    }
}

// Stand-in for Tencent YSDK (not available here): the login callback interface.
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public interface IYsdkLoginCallback {
    void onAntiAddictionLoginLimit(AntiAddictRet ret);

    void onAntiAddictionTimeLimit(AntiAddictRet ret);

    boolean onYsdkLoginFail(UserLoginRet ret);

    void onYsdkLoginKickOut(UserLoginRet ret);

    void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController controller);

    void onYsdkLoginUiClose(UserLoginRet ret);
}

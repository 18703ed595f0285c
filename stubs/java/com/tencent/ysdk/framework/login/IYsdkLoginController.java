// Stand-in for Tencent YSDK (not available here): lets the game confirm its own login.
package com.tencent.ysdk.framework.login;

public interface IYsdkLoginController {
    void onGameLoginSuccess();
}

/*
 * Runnable that runs the login SDK manager's wxLogin with the given game data. When that manager
 * is null the login cannot start, so a login-failed result is reported through the listener
 * manager, and the caller still gets a reply.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class WxLoginTask implements Runnable {

    final PlatformBridge manager;
    final UniGameData data;

    WxLoginTask(PlatformBridge mgr, UniGameData d) {
        manager = mgr;
        data = d;
    }

    @Override
    public final void run() {
        if (manager.loginSdkManager != null) {
            UniSdkLog.d(manager.TAG, "wxLogin : 调用底层sdk");
            manager.loginSdkManager.wxLogin(data);
        } else {
            UniSdkLog.w(manager.TAG, "wxLogin : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            UniListenerManager.getInstance().CallLoginResult(
                    "_loginSdkManger没有实例",
                    UniErrCode.LOGIN_FAILED);
        }
    }
}

/*
 * Runnable that asks the bridge's login SDK manager for channel login data; if that manager is
 * null it only logs a warning, and no listener receives any result.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class ChannelLoginDataTask implements Runnable {

    final PlatformBridge manager;

    ChannelLoginDataTask(PlatformBridge mgr) {
        manager = mgr;
    }

    @Override
    public final void run() {
        if (manager.loginSdkManager != null) {
            UniSdkLog.d(manager.TAG, "onPlay30Min : 调用底层sdk");
            manager.loginSdkManager.GetChannelLoginData();
        } else {
            UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}

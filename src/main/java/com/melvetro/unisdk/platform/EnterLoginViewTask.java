/*
 * Runnable that tells the bridge's login SDK manager the login view was entered, or only logs a
 * warning if that manager is null; no listener is notified.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class EnterLoginViewTask implements Runnable {

	final PlatformBridge manager;

	EnterLoginViewTask(PlatformBridge mgr) {
		manager = mgr;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, " onEnterLoginViewEvent : 调用底层sdk");
			manager.loginSdkManager.onEnterLoginViewEvent();
		} else {
			UniSdkLog.w(manager.TAG, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

/*
 * Runnable that asks the login SDK manager to show real-name authentication; with a null manager
 * it only logs a warning and reports no result.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class RealNameAuthTask implements Runnable {

	final PlatformBridge manager;

	RealNameAuthTask(PlatformBridge mgr) {
		manager = mgr;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "showRealNameAuth : 调用底层sdk");
			manager.loginSdkManager.showRealNameAuth();
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

/*
 * Runnable that forwards a certification-info request to the bridge's login SDK manager; when that
 * manager is null it only logs a warning and reports nothing.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class CertificationInfoTask implements Runnable {

	final PlatformBridge manager;

	CertificationInfoTask(PlatformBridge mgr) {
		manager = mgr;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "getCertificationInfo : 调用底层sdk");
			manager.loginSdkManager.getCertificationInfo();
		} else {
			UniSdkLog.w(manager.TAG, "getCertificationInfo : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

/*
 * Runnable that forwards a resource-update event with game data to the login SDK manager, or logs
 * a warning if that manager is null.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class ResUpdateTask implements Runnable {

	final PlatformBridge	manager;
	final UniGameData data;

	ResUpdateTask(PlatformBridge mgr, UniGameData d) {
		manager = mgr;
		data = d;
	}

	@Override
	public final void run() {
		// Logging the current thread's name shows which thread the task ran on.
		UniSdkLog.d(manager.TAG, "onResUpdate:" + Thread.currentThread().getName());
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "onResUpdate : 调用底层sdk");
			manager.loginSdkManager.onResUpdate(data);
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

/*
 * Runnable that forwards the novice-process-finished event with game data to the login SDK
 * manager; with a null manager it only logs a warning and no listener is told.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class NoviceProcessTask implements Runnable {

	final PlatformBridge	manager;
	final UniGameData data;

	NoviceProcessTask(PlatformBridge mgr, UniGameData d) {
		manager = mgr;
		data = d;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "onNoviceProcessFinish : 调用底层sdk");
			manager.loginSdkManager.onNoviceProcessFinish(data);
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

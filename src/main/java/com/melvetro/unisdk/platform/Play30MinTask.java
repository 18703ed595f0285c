/*
 * Runnable that forwards the onPlay30Min event with game data to the login SDK manager; with a
 * null manager it only logs a warning and no listener is told.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class Play30MinTask implements Runnable {

	final PlatformBridge	manager;
	final UniGameData data;

	Play30MinTask(PlatformBridge mgr, UniGameData d) {
		manager = mgr;
		data = d;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "onPlay30Min : 调用底层sdk");
			manager.loginSdkManager.onPlay30Min(data);
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

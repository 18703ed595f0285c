/*
 * Runnable that forwards the main-page-opened event with game data to the login SDK manager; when
 * that manager is null it only logs a warning and no listener is told.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class OpenMainPageTask implements Runnable {

	final PlatformBridge	manager;
	final UniGameData data;

	OpenMainPageTask(PlatformBridge mgr, UniGameData d) {
		manager = mgr;
		data = d;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, " onOpenMainPage : 调用底层sdk");
			manager.loginSdkManager.onOpenMainPage(data);
		} else {
			UniSdkLog.w(manager.TAG, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

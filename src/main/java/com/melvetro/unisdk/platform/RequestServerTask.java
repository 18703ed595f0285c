/*
 * Runnable that hands a raw, untyped parameter map to the login SDK manager's requestServer; with
 * a null manager it only logs a warning and the request is dropped.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.Map;

final class RequestServerTask implements Runnable {

	final PlatformBridge manager;
	final Map params;

	RequestServerTask(PlatformBridge mgr, Map p) {
		manager = mgr;
		params = p;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "onPlay30Min : 调用底层sdk");
			manager.loginSdkManager.requestServer(params);
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

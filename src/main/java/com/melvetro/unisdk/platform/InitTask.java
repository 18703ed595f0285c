/*
 * Runnable that hands the activity and bundle to the login SDK manager's init; when that manager
 * is null it only logs a warning, so the init listener gets no result from here.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Bundle;

import com.melvetro.unisdk.utils.UniSdkLog;

final class InitTask implements Runnable {

	final PlatformBridge	manager;
	final Activity activity;
	final Bundle bundle;

	InitTask(PlatformBridge mgr, Activity activity, Bundle bundle) {
		manager = mgr;
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		if (manager.loginSdkManager != null) {
			UniSdkLog.d(manager.TAG, "init : 调用底层sdk");
			manager.loginSdkManager.init(activity, bundle);
		} else {
			UniSdkLog.w(manager.TAG, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
		}
	}
}

/*
 * Privacy dialog click listener in which declining is final. Cancel notifies onDisagree and then
 * ends the app process, while confirm stores the accepted-privacy flag and calls onAgree.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Process;

import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

// 隐私协议弹窗回调，拒绝时结束进程
final class PrivacyRejectListener implements UniPrivacyDialogListener {

	final UniSdkManager manager;
	final Activity	activity;
	final UniPrivacyAgreementListener listener;

	PrivacyRejectListener(UniSdkManager m, Activity act, UniPrivacyAgreementListener lst) {
		manager = m;
		activity = act;
		listener = lst;
	}

	@Override
	public final void cancel() {
		// onDisagree must run first, because the next lines kill the process and nothing after
		// them executes.
		listener.onDisagree();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	@Override
	public final void confirm() {
		UniSdkCommonUtils.saveSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY, true);
		listener.onAgree();
	}
}

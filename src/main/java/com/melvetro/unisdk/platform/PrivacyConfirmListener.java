/*
 * Privacy dialog click listener: confirm saves the accepted-privacy flag and then calls onAgree,
 * while cancel only calls onDisagree. It holds both the template and the activity, but only the
 * activity is used, to store the flag.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

// 隐私协议弹窗点击回调
final class PrivacyConfirmListener implements UniPrivacyDialogListener {

	final UniSdkPlatformTemplate template;
	final Activity	activity;
	final UniPrivacyAgreementListener listener;

	PrivacyConfirmListener(UniSdkPlatformTemplate t, Activity act, UniPrivacyAgreementListener lst) {
		template = t;
		activity = act;
		listener = lst;
	}

	@Override
	public final void cancel() {
		listener.onDisagree();
	}

	@Override
	public final void confirm() {
		UniSdkCommonUtils.saveSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY, true);
		listener.onAgree();
	}
}

/*
 * Privacy dialog result listener. Confirming stores that privacy was accepted and then calls the
 * agreement listener's onAgree; cancelling only calls onDisagree and saves nothing.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.PrivacyDialog;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

// 隐私协议结果回调
final class PrivacyAgreeCallback implements PrivacyDialog.ResultListener {

	final UniSdkPlatformTemplate template;
	final Activity	activity;
	final UniPrivacyAgreementListener listener;

	PrivacyAgreeCallback(UniSdkPlatformTemplate t, Activity act, UniPrivacyAgreementListener lst) {
		template = t;
		activity = act;
		listener = lst;
	}

	@Override
	public final void onConfirm() {
		// The flag is saved before onAgree, so it is already stored when the listener reacts to
		// the agreement.
		UniSdkCommonUtils.saveSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY, true);
		listener.onAgree();
	}

	@Override
	public final void onCancel() {
		listener.onDisagree();
	}
}

/*
 * Dialog click listener whose cancel and confirm handlers both do nothing, so closing the dialog
 * either way starts no further work.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.CommonDialog;

final class EmptyDialogListener implements CommonDialog.OnCommonDialogClickListener {

	final QQSdkController controller;

	EmptyDialogListener(QQSdkController controller) {
		this.controller = controller;
	}

	@Override
	public final void cancel() {

	}

	@Override
	public final void confirm() {

	}
}

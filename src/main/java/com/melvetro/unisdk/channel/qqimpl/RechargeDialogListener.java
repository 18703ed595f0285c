/*
 * Confirm handler for a recharge dialog. On confirm it loads an image asset, encodes it as PNG
 * bytes and calls YSDKApi.recharge with an amount derived from the constructor arguments. A new
 * PayCallback on the same controller receives the payment result. Cancel does nothing.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvetro.unisdk.utils.CommonDialog;
import com.tencent.ysdk.api.YSDKApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

final class RechargeDialogListener implements CommonDialog.OnCommonDialogClickListener {
	final int amount;
	final QQSdkController controller;
	final int offset;

	RechargeDialogListener(QQSdkController controller, int amount, int offset) {
		this.controller = controller;
		this.amount = amount;
		this.offset = offset;
	}

	@Override
	public final void cancel() {
		
	}

	@Override
	public final void confirm() {
		// The amount sent to recharge is amount minus offset as a decimal string, e.g. amount 60
		// and offset 10 give "50".
		String moneyStr = String.valueOf(amount - offset);
		byte[] coinCatByte = new byte[0];
		Bitmap coinCatBitmap = null;
		// If the asset cannot be opened or decoded, the exception is caught and coinCatByte stays
		// the empty array, so recharge is still called, just with no image bytes.
		try {
			AssetManager assets = controller.activity.getAssets();
			InputStream isBean = assets.open("uni_logo.png");
			coinCatBitmap = BitmapFactory.decodeStream(isBean);
			
			ByteArrayOutputStream coinCatBaos = new ByteArrayOutputStream();
			coinCatBitmap.compress(Bitmap.CompressFormat.PNG, 100, coinCatBaos);
			coinCatByte = coinCatBaos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		YSDKApi.recharge("1", moneyStr, false, coinCatByte, "ysdkExt", new PayCallback(controller));
	}
}

/*
 * Posted to the UI thread by QQSdkController.login. It builds a YSDK login configuration with
 * auto-login and YSDK's own anti-addiction dialog enabled, then opens YSDK's login UI. The
 * callback it passes reaches the controller through this runnable's session field.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;

final class LoginRunnable implements Runnable
{
	final QQSdkController session;
	LoginRunnable(QQSdkController session)
	{
		this.session = session;
	}

	public final void run() {

		// The login UI is landscape only when UniSdkManager's screenDirction equals
		// SCREEN_DIRCTION_LANDSPACE; any other value gives portrait.
		YsdkLoginConfig ysdkLoginConfig = new YsdkLoginConfig.Builder().

				configPhoneLoginPlatform(false). //添加手机号登陆平台

				configYsdkAutoLogin(true). //是否开启ysd自动登录

				configSkipYsdkAntiAddiction(false). //是否跳过ysdk防沉迷弹窗

				configYsdkAntiAddictionDialog(true). //使用ysdk提供的防沉迷弹窗

				configLoginUiOrientation(
				UniSdkManager.getInstance().screenDirction
						== UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE?
						YsdkLoginConfig.YsdkLoginUiOrientation.LANDSCAPE:
						YsdkLoginConfig.YsdkLoginUiOrientation.PORTRAIT).

				create();


		YSDKApi.loginWithUi(ysdkLoginConfig,this.session.activity, new LoginCallback(this));

	}
}

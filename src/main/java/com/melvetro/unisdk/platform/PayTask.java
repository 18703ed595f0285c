/*
 * Runnable that captures every payment argument when it is constructed and, when run, forwards
 * them in the same order to the pay SDK manager. If that manager is null, no payment is attempted
 * and a config-error pay result is reported instead.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class PayTask implements Runnable {

	final PlatformBridge	manager;
	final int payType;
	final String orderId;
	final String productId;
	final String productName;
	final String productDesc;
	final String roleId;
	final String serverId;
	final String callbackUrl;
	final int amount;
	final UniGameData gameData;

	/**
	 * The parameters are stored exactly as given and none is checked here, so the pay SDK manager
	 * receives the amount, ids and callback URL unchanged.
	 */
	PayTask(PlatformBridge mgr, int pt, String oi, String pi, String pn, String pd,
	   String ri, String si, String cbu, int a, UniGameData gameData) {
		manager = mgr;
		payType = pt;
		orderId = oi;
		productId = pi;
		productName = pn;
		productDesc = pd;
		roleId = ri;
		serverId = si;
		callbackUrl = cbu;
		amount = a;
		this.gameData = gameData;
	}

	@Override
	public final void run() {
		if (manager.paySdkManager != null) {
			UniSdkLog.d(manager.TAG, " pay : 调用底层sdk");
			manager.paySdkManager.pay(
                    payType, orderId, productId, productName,
                    productDesc, roleId, serverId, callbackUrl,
                    amount, gameData);
		} else {
			UniSdkLog.w(manager.TAG, "pay : _paySdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
			UniListenerManager.getInstance().CallPayResult("_paySdkManager没有实例",
					UniErrCode.UNI_CONFIG_ERR);
		}
	}
}

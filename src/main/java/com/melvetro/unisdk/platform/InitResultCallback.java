/*
 * Resource-load listener that, on success or failure alike, optionally reports the load to the
 * purchase-quantity report and then passes the stored message and code to the registered init
 * listener.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.utils.ResLoader;

// 初始化结果回调
final class InitResultCallback implements ResLoader.LoadListener {

	final UniListenerManager listenerManager;
	final String msg;
	final int code;

	InitResultCallback(UniListenerManager m, String msg, int code) {
		listenerManager = m;
		this.msg = msg;
		this.code = code;
	}

	@Override
	public final void onSuccess() {
		if (UniSdkManager.reportUniBuyingQuantityReport) {
			UniBuyingQuantityReport.getInstance().reportLoadRes(null);
		}
        // These are the same msg and code that onFailure passes; the load outcome does not change
        // them.
        listenerManager.initListener.OnInitCallback(msg, code);
	}

	@Override
	public final void onFailure() {
		if (UniSdkManager.reportUniBuyingQuantityReport) {
			UniBuyingQuantityReport.getInstance().reportLoadRes(null);
		}
        listenerManager.initListener.OnInitCallback(msg, code);
	}
}

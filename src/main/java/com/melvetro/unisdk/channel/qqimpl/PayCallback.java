/*
 * Handles the payment result callback from the YSDK pay module by logging each outcome under the
 * controller's log tag. When ret.ret is 0, the branch is chosen by payState, and only payState 0
 * goes on to call controller.requestOrder(). Any other ret value is handled by the switch on
 * ret.flag, where 3100 also calls controller.logout(). Unmatched payState values return without
 * logging.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

final class PayCallback implements PayListener {

	final QQSdkController controller;

	PayCallback(QQSdkController controller) {
		this.controller = controller;
	}

	@Override
	public final void OnPayNotify(PayRet ret) {
		// payState is read only when ret is 0; every non-zero ret falls through to the flag switch
		// below.
		if (ret.ret == 0) {
			switch (ret.payState) {
			case 0:
				// 用户支付成功
				UniSdkLog.d(controller.logTag, "\u652f\u4ed8\u6210\u529f");
				controller.requestOrder();
				return;

			case 2:
				UniSdkLog.d(controller.logTag, "\u652f\u4ed8\u5931\u8d25");
				return;

			case 1:
				//用户取消支付
				UniSdkLog.d(controller.logTag, "\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
				return;

			case -1:
				//支付结果未知
				UniSdkLog.d(controller.logTag, "\u652f\u4ed8\u7ed3\u679c\u672a\u77e5");
				return;

			default:
				return;
			}
		}
		switch (ret.flag) {
		case 4001:
			//用户取消支付
			UniSdkLog.d(controller.logTag, "\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
			return;

		case 4002:
			//支付失败，参数错误
			UniSdkLog.d(controller.logTag, "\u652f\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519\u8bef");
			return;

		case 3100:
			//登陆态过期，请重新登陆
			UniSdkLog.d(controller.logTag, "\u767b\u9646\u6001\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
			controller.logout();
			return;

		default:
			//支付异常
			UniSdkLog.d(controller.logTag, "\u652f\u4ed8\u5f02\u5e38" + ret.toString());
			return;
		}
	}
}

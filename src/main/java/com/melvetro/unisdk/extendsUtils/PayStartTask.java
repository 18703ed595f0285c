/*
 * Runnable that tells every module in manager.templates that a payment is starting, passing the
 * order details and the game data. Both objects are shared by all modules in turn, so a module
 * that changes them changes what later modules receive.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.data.PayStartData;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class PayStartTask implements Runnable {
    final ExtendsManager manager;
    final PayStartData orderData;
    final UniGameData gameData;
    PayStartTask(ExtendsManager manager, PayStartData orderData, UniGameData gameData) {
        this.manager = manager;
        this.orderData = orderData;
        this.gameData = gameData;
    }

    /** 在UI线程中通知所有扩展模块：开始支付 */
    @Override
    public final void run() {
        // With no modules, the event is logged and skipped.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "payStart : 调用底层sdk " + template.getClass().getName());
                template.payStart(orderData, gameData);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "payStart : templates 为空. 无法调用底层sdk");
        }
    }
}

/*
 * Runnable that calls the argument-less onPayClientSuccess on every module in manager.templates,
 * so the modules learn of a client-side pay success without any order or game data.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class RechargeReportTask implements Runnable {
    final ExtendsManager manager;
    RechargeReportTask(ExtendsManager manager) {
        this.manager = manager;
    }

    /** 服务器确认需要上报后，在UI线程中通知所有扩展模块：支付客户端返回成功 */
    @Override
    public final void run() {
        // With an empty list, only a warning is written.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "onPayClientSuccess : 调用底层sdk " + template.getClass().getName());
                template.onPayClientSuccess();
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "onPayClientSuccess : templates 为空. 无法调用底层sdk");
        }
    }
}

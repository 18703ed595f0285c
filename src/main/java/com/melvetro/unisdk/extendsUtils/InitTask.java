/*
 * Runnable that calls init on every module in manager.templates. The activity is read from
 * manager.activity when the task runs, so it is whatever the manager holds at that moment, not a
 * value fixed at construction.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class InitTask implements Runnable {
    final ExtendsManager manager;
    InitTask(ExtendsManager manager) {
        this.manager = manager;
    }

    /** 在UI线程中初始化所有扩展模块 */
    @Override
    public final void run() {
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "init : 调用底层sdk " + template.getClass().getName());
                template.init(manager.activity);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "init : templates 为空. 无法调用底层sdk");
        }
    }
}

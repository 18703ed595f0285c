/*
 * Runnable that forwards an activity resume to onResume of every module in manager.templates,
 * using the activity captured when the task was built.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class ResumeTask implements Runnable {
    final ExtendsManager manager;
    final Activity activity;
    ResumeTask(ExtendsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /** 在UI线程中通知所有扩展模块：Activity恢复 */
    @Override
    public final void run() {
        // When no modules are registered, nothing happens except a warning.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "onResume : 调用底层sdk " + template.getClass().getName());
                template.onResume(activity);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "onResume : templates 为空. 无法调用底层sdk");
        }
    }
}

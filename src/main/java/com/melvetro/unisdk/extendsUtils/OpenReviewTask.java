/*
 * Runnable that calls openReview on every module in manager.templates, using the activity captured
 * at construction rather than the manager's own activity that InitTask uses.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class OpenReviewTask implements Runnable {
    final ExtendsManager manager;
    final Activity activity;
    OpenReviewTask(ExtendsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /** 在UI线程中通知所有扩展模块：是否开启审核模式，返回值在这里不使用 */
    @Override
    public final void run() {
        // With an empty list, only a warning is written.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "openReview : 调用底层sdk " + template.getClass().getName());
                template.openReview(activity);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "openReview : templates 为空. 无法调用底层sdk");
        }
    }
}

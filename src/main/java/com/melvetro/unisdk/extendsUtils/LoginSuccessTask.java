/*
 * Runnable that gives the logged-in UniPlatformData to onLoginSuccess of every module in
 * manager.templates, in list order. The same object reaches each module, so a change made by one
 * module is seen by the next.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LoginSuccessTask implements Runnable {
    final ExtendsManager manager;
    final UniPlatformData uniData;
    LoginSuccessTask(ExtendsManager manager, UniPlatformData uniData) {
        this.manager = manager;
        this.uniData = uniData;
    }

    /** 在UI线程中通知所有扩展模块：登录成功 */
    @Override
    public final void run() {
        // An empty list produces only a warning.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "onLoginSuccess : 调用底层sdk " + template.getClass().getName());
                template.onLoginSuccess(uniData);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "onLoginSuccess : templates 为空. 无法调用底层sdk");
        }
    }
}

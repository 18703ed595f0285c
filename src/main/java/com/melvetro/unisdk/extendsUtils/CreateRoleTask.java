/*
 * Runnable that hands a create-role event with its UniGameData to every common extension module in
 * manager.templates, in list order. It is package-private, so it can only be built inside
 * extendsUtils.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class CreateRoleTask implements Runnable {
    final ExtendsManager manager;
    final UniGameData gameData;
    CreateRoleTask(ExtendsManager manager, UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    /** 在UI线程中通知所有扩展模块：创建角色 */
    @Override
    public final void run() {
        // An empty list is only logged, and a module that throws stops the loop before the later
        // modules.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "onCreatRoleEvent : 调用底层sdk " + template.getClass().getName());
                template.onCreatRoleEvent(gameData);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "onCreatRoleEvent : templates 为空. 无法调用底层sdk");
        }
    }
}

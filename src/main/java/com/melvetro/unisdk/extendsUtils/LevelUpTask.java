/*
 * Runnable that forwards a level-up event to each module in manager.templates, one after another
 * in list order. Every module receives the same UniGameData object.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LevelUpTask implements Runnable {
    final ExtendsManager manager;
    final UniGameData gameData;
    LevelUpTask(ExtendsManager manager, UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    /** 在UI线程中通知所有扩展模块：角色升级 */
    @Override
    public final void run() {
        // An exception in one module skips the rest; an empty list is only logged.
        if (!manager.templates.isEmpty()) {
            for (IUniCommonExtendsTemplate template : manager.templates) {
                UniSdkLog.d(ExtendsManager.tag, "onLevelUpEvent : 调用底层sdk " + template.getClass().getName());
                template.onLevelUpEvent(gameData);
            }
        } else {
            UniSdkLog.w(ExtendsManager.tag, "onLevelUpEvent : templates 为空. 无法调用底层sdk");
        }
    }
}

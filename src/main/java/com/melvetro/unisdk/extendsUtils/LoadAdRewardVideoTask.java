/*
 * Runnable that asks a single ad module, chosen by adParam.getPlatform() from manager.adTemplates,
 * to load a rewarded video and report through adLoadListener. Unlike InitAdTask, it passes no
 * activity.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniAdTemplate;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdLoadListener;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LoadAdRewardVideoTask implements Runnable {
    final ExtendsManager manager;
    final UniAdParam adParam;
    final UniAdLoadListener adLoadListener;
    LoadAdRewardVideoTask(ExtendsManager manager, UniAdParam adParam, UniAdLoadListener adLoadListener) {
        this.manager = manager;
        this.adParam = adParam;
        this.adLoadListener = adLoadListener;
    }

    /** 加载激励视频：按广告平台找到对应模块，模块不存在时回调 onFail */
    @Override
    public final void run() {
        // A platform key absent from the map yields null and takes the else branch.
        IUniAdTemplate template = manager.adTemplates.get(adParam.getPlatform());
        if (template != null) {
            UniSdkLog.d(ExtendsManager.tag, "loadAdRewardVideo : 调用底层sdk " + adParam.getPlatform());
            template.loadAdRewardVideo(adParam, adLoadListener);
        } else {
            UniSdkLog.w(ExtendsManager.tag, "loadAdRewardVideo : 广告平台 " + adParam.getPlatform() + " 模块不存在. 无法调用底层sdk");
            // The listener may be null; then the failure is visible only in the log.
            if (adLoadListener != null) {
                adLoadListener.onFail();
            }
        }
    }
}

/*
 * Runnable that asks the one ad module registered under adParam.getPlatform() in
 * manager.adTemplates to show a rewarded video, with adRewardVideoListener receiving the outcome
 * from that module. No other ad module is called.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniAdTemplate;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdRewardVideoListener;
import com.melvetro.unisdk.utils.UniSdkLog;

final class ShowAdRewardVideoTask implements Runnable {
    final ExtendsManager manager;
    final UniAdParam adParam;
    final UniAdRewardVideoListener adRewardVideoListener;
    ShowAdRewardVideoTask(ExtendsManager manager, UniAdParam adParam, UniAdRewardVideoListener adRewardVideoListener) {
        this.manager = manager;
        this.adParam = adParam;
        this.adRewardVideoListener = adRewardVideoListener;
    }

    /** 展示激励视频：按广告平台找到对应模块，模块不存在时回调 onFail */
    @Override
    public final void run() {
        // A missing platform key yields null from the map and takes the failure branch.
        IUniAdTemplate template = manager.adTemplates.get(adParam.getPlatform());
        if (template != null) {
            UniSdkLog.d(ExtendsManager.tag, "showAdRewardVideo : 调用底层sdk " + adParam.getPlatform());
            template.showAdRewardVideo(adParam, adRewardVideoListener);
        } else {
            UniSdkLog.w(ExtendsManager.tag, "showAdRewardVideo : 广告平台 " + adParam.getPlatform() + " 模块不存在. 无法调用底层sdk");
            // Without a listener, the missing module is reported only in the log.
            if (adRewardVideoListener != null) {
                adRewardVideoListener.onFail();
            }
        }
    }
}

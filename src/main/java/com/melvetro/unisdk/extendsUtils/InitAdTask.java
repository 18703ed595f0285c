/*
 * Runnable that starts one ad platform's SDK: adParam.getPlatform() picks the module from
 * manager.adTemplates, and only that module receives initAd with the activity and listener. Unlike
 * the common-module tasks, it does not loop over all modules.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniAdTemplate;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdInitListener;
import com.melvetro.unisdk.utils.UniSdkLog;

final class InitAdTask implements Runnable {
    final ExtendsManager manager;
    final UniAdParam adParam;
    final Activity activity;
    final UniAdInitListener adInitListener;
    InitAdTask(ExtendsManager manager, UniAdParam adParam, Activity activity, UniAdInitListener adInitListener) {
        this.manager = manager;
        this.adParam = adParam;
        this.activity = activity;
        this.adInitListener = adInitListener;
    }

    /** 初始化广告：按广告平台找到对应模块，模块不存在时回调 onFail */
    @Override
    public final void run() {
        IUniAdTemplate template = manager.adTemplates.get(adParam.getPlatform());
        if (template != null) {
            UniSdkLog.d(ExtendsManager.tag, "initAd : 调用底层sdk " + adParam.getPlatform());
            template.initAd(activity, adParam, adInitListener);
        } else {
            UniSdkLog.w(ExtendsManager.tag, "initAd : 广告平台 " + adParam.getPlatform() + " 模块不存在. 无法调用底层sdk");
            // With a null listener, a missing platform shows up only in the log; otherwise onFail
            // is the caller's only notice.
            if (adInitListener != null) {
                adInitListener.onFail();
            }
        }
    }
}

/*
 * Adds rewarded-video ad steps to the common hook contract: initialise, load and show, each given
 * a UniAdParam and reporting its result through its own listener type; only initAd receives an
 * Activity.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdInitListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdLoadListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdRewardVideoListener;

public interface IUniAdTemplate extends IUniCommonExtendsTemplate {
    //初始化广告
    void initAd(Activity activity, UniAdParam adParam, UniAdInitListener listener);
    //加载激励视频
    void loadAdRewardVideo(UniAdParam adParam, UniAdLoadListener listener);
    //展示激励视频
    void showAdRewardVideo(UniAdParam adParam, UniAdRewardVideoListener listener);
}

/*
 * Base for ad implementations: it inherits empty bodies for every common hook and leaves the three
 * ad steps abstract, so a subclass must supply initAd, loadAdRewardVideo and showAdRewardVideo and
 * may override only the hooks it needs.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdInitListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdLoadListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdRewardVideoListener;

public abstract class UniAdTemplate extends UniCommonExtendsTemplate implements IUniAdTemplate {
    @Override
    public abstract void initAd(Activity activity, UniAdParam adParam, UniAdInitListener listener);
    @Override
    public abstract void loadAdRewardVideo(UniAdParam adParam, UniAdLoadListener listener);
    @Override
    public abstract void showAdRewardVideo(UniAdParam adParam, UniAdRewardVideoListener listener);
}

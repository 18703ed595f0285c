/*
 * Callbacks for a shown rewarded video: display, click, skip, reward, failure, close.
 */
package com.melvetro.unisdk.extendsUtils.Listener;

public interface UniAdRewardVideoListener {
    void onAdShow();
    void onAdVideoClick();
    void onSkippedVideo();
    void onReward();
    void onFail();
    void onClose();
}

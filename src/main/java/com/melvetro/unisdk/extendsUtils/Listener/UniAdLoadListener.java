/*
 * Callback for loading a rewarded video: failure or success.
 */
package com.melvetro.unisdk.extendsUtils.Listener;

public interface UniAdLoadListener {
    void onFail();
    void onSuccess();
}

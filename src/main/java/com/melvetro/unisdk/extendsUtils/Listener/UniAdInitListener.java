/*
 * Callback for ad initialisation, reporting either failure or success.
 */
package com.melvetro.unisdk.extendsUtils.Listener;

public interface UniAdInitListener {
    void onFail();
    void onSuccess();
}

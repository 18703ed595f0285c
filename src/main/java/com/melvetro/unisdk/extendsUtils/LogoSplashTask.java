/*
 * Runnable posted by ExtendsManager.showLogoSplash to the UI thread. It forwards the activity and
 * logo path to the core extension module when that module was loaded, and otherwise only logs a
 * warning.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

final class LogoSplashTask implements Runnable {
    final ExtendsManager manager;
    final Activity activity;
    final String logoPath;
    LogoSplashTask(ExtendsManager manager, Activity activity, String logoPath) {
        this.manager = manager;
        this.activity = activity;
        this.logoPath = logoPath;
    }

    @Override
    public final void run() {
        if (manager.coreTemplate != null){
            UniSdkLog.d(ExtendsManager.tag,"showLogoSplash : 调用底层sdk");
            manager.coreTemplate.showLogoSplash(activity, logoPath);
        }else {
            UniSdkLog.w(ExtendsManager.tag,"showLogoSplash : uniExtendsTemplate = null. 无法调用底层sdk");

        }
    }
}

/*
 * Device-id listener for bundle-based start-up. It optionally starts the purchase-quantity report,
 * registers the init and logout callbacks, and finally initialises the bridge with the bundle.
 * Unless the manager's oldInit flag is set, it first marks newInit and also runs the plain bridge
 * init, so in that case the bridge is initialised twice: plain first, then with the bundle.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Bundle;

import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;

final class InitWithBundleCallback implements UniSdkCommonUtils.DeviceIdListener {

    final UniSdkManager manager;
    final Activity activity;
    final UniInitCallback initCallback;
    final UniLogoutCallback logoutCallback;
    final Bundle bundle;

    InitWithBundleCallback(UniSdkManager m, Activity act, UniInitCallback cb1, UniLogoutCallback cb2,
                           Bundle b) {
        manager = m;
        activity = act;
        initCallback = cb1;
        logoutCallback = cb2;
        bundle = b;
    }

    @Override
    public final void onDeviceIdReady() {


        if (UniSdkManager.reportUniBuyingQuantityReport) {
            UniBuyingQuantityReport.getInstance().initReport(activity);
        }
        UniListenerManager.getInstance().setInitListener(initCallback);
        UniListenerManager.getInstance().setLogoutListener(logoutCallback);
        // newInit is set before the plain init call, so it is already true while that call runs.
        if (!manager.oldInit) {
            manager.newInit = true;
            PlatformBridge.getInstance().init(activity);
        }
        // 初始化platform
        PlatformBridge.getInstance().init(activity, bundle);
    }
}

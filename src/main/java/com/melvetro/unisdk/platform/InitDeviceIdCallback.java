/*
 * Device-id listener that continues SDK start-up once the device id is ready. It optionally starts
 * the purchase-quantity report, registers the game's init and logout callbacks with the shared
 * listener manager, and then initialises the platform bridge.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;

// 初始化DeviceId结束回调
final class InitDeviceIdCallback implements UniSdkCommonUtils.DeviceIdListener {

    final UniSdkManager manager;
    final Activity activity;
    final UniInitCallback initCallback;
    final UniLogoutCallback logoutCallback;

    InitDeviceIdCallback(UniSdkManager m, Activity act, UniInitCallback cb1, UniLogoutCallback cb2) {
        manager = m;
        activity = act;
        initCallback = cb1;
        logoutCallback = cb2;
    }

    @Override
    public final void onDeviceIdReady() {
        UniSdkLog.d(UniSdkManager.TAG, "initDeviceId after");


        // A static flag on UniSdkManager controls reporting; when the flag is false the report is
        // never initialised.
        if (UniSdkManager.reportUniBuyingQuantityReport) {
            UniBuyingQuantityReport.getInstance().initReport(activity);
        }
        // Both callbacks are set before the bridge init call, so the listener manager already
        // holds them when init begins.
        UniListenerManager.getInstance().setInitListener(initCallback);
        UniListenerManager.getInstance().setLogoutListener(logoutCallback);
        // 初始化platform
        PlatformBridge.getInstance().init(activity);
    }
}

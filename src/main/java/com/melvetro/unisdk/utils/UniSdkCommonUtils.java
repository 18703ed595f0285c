/*
 * Static helpers for setting up the device id and for boolean flags kept in the private
 * preferences file named by SHARED_NAME. initDeviceId loads or creates the id synchronously and
 * then calls the listener on the same thread.
 */
package com.melvetro.unisdk.utils;

import android.app.Activity;
import android.content.Context;

import com.ralnorix.deviceid.DeviceID;

public final class UniSdkCommonUtils {

    private static final String SHARED_NAME = "unisdk_shared";

    // DeviceId 准备好后的回调
    public interface DeviceIdListener {
        void onDeviceIdReady();
    }

    private UniSdkCommonUtils() {
    }

    public static void initDeviceId(Activity activity, DeviceIdListener listener) {
        DeviceID.getInstance().init(activity);
        // The listener runs only after init returns, so it can read
        // DeviceID.getInstance().readDeviceID() straight away.
        listener.onDeviceIdReady();
    }

    public static void saveSharedInfo(Context context, String key, boolean value) {
        // commit() writes synchronously, so the flag is on disk before this method returns.
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getSharedInfo(Context context, String key) {
        // A key that was never saved reads as false.
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}

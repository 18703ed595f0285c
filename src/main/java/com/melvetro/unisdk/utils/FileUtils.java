/*
 * Reads the app's own versionCode from PackageManager through a static helper and returns 0 when
 * the package lookup fails.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class FileUtils {

    private FileUtils() {
    }

    /** 应用的 versionCode，取不到时为 0 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            UniSdkLog.e("FileUtils", "getVersionCode: " + e.getMessage());
            return 0;
        }
    }
}

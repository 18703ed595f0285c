/*
 * Checks, on the calling thread, that each listed SDK asset can be opened, stopping at the first
 * one that fails. The listener gets exactly one call: onFailure for the first asset that cannot be
 * opened, or onSuccess once all of them open.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 检查 SDK 自带的资源（assets）能否打开，然后回调成功或失败
 */
public final class ResLoader {

    public interface LoadListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Checked in this order, config file first; adding a name here means its absence also leads to
     * onFailure.
     */
    private static final String[] SDK_ASSETS = {UniSdkStaticContent.CONFIG_FILE, "uni_logo.png"};

    private ResLoader() {
    }

    public static void load(Context context, LoadListener listener) {
        for (String name : SDK_ASSETS) {
            try {
                InputStream in = context.getAssets().open(name);
                // Only opening is tested; the stream is closed at once and nothing is read.
                in.close();
            } catch (IOException e) {
                UniSdkLog.e("ResLoader", "load fail: " + name);
                listener.onFailure();
                return;
            }
        }
        listener.onSuccess();
    }
}

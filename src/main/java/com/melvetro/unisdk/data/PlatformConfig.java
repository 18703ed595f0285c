/*
 * Keeps the SDK's ini settings in a lazily created singleton whose map comes from DataTemplate.
 * load reads the file through IniReader only until one read succeeds, so callers such as WebTask,
 * PlatformBridge and UniSdkOpenApi can call load right before getData at little cost.
 */
package com.melvetro.unisdk.data;

import android.content.Context;

import com.melvetro.unisdk.utils.IniReader;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.IOException;

/**
 * SDK 配置（assets/unisdk_config.ini），只读取一次
 */
public class PlatformConfig extends DataTemplate {

    private static PlatformConfig instance = null;
    private boolean loaded = false;

    public static PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    /** 读取失败时保持未加载，下次调用再试 */
    public void load(Context context) {
        if (loaded) {
            return;
        }
        try {
            setMap(new IniReader(context, UniSdkStaticContent.CONFIG_FILE).getValues());
            loaded = true;
        } catch (IOException e) {
            UniSdkLog.e("PlatformConfig", "load config fail: " + e.getMessage());
        }
    }
}

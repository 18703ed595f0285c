/*
 * Holds the settings for one ad platform as a string map keyed by each UniAdParamKey's text;
 * setParam returns this so calls can be chained, and getParam reads a value back.
 */
package com.melvetro.unisdk.extendsUtils.Data;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.HashMap;

//广告参数
public class UniAdParam {
    private HashMap<String, String> params = new HashMap<>();
    private UniAdPlatform platform = UniAdPlatform.CSJ;

    public UniAdParam(UniAdPlatform platform) {
        this.platform = platform;
    }

    public String getParam(UniAdParamKey key) {
        if (params.containsKey(key.getParamKey())) {
            return params.get(key.getParamKey());
        } else {
            String errorStr = "广告平台[UniAdPlatform." + platform.toString() + "], 广告参数[UniAdParamKey." + key.toString() + "]未设置";
            UniSdkLog.e("UniAdParam", errorStr);
            return "";
        }
    }

    public UniAdPlatform getPlatform() {
        return platform;
    }

    public UniAdParam setParam(UniAdParamKey paramKey, String paramValue) {
        this.params.put(paramKey.getParamKey(), paramValue);
        return this;
    }
}

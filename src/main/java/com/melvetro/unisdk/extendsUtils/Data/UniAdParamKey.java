/*
 * Names the ad settings; each constant carries the string that UniAdParam uses as its map key.
 */
package com.melvetro.unisdk.extendsUtils.Data;

public enum UniAdParamKey {
    CSJAppId("CSJAppId"),
    CSJSlotId("CSJSlotId"),
    YLHAppId("YLHAppId"),
    YLHPosId("YLHPosId");

    private String paramKey;

    UniAdParamKey(String key) {
        this.paramKey = key;
    }

    public final String getParamKey() {
        return paramKey;
    }
}

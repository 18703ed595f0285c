/*
 * Immutable pair of a privacy document's display name and link, passed in lists to the privacy
 * dialog.
 */
package com.melvetro.unisdk.data;

/**
 * 一条隐私协议：名称和链接
 */
public class UniPrivacyData {
    private final String name;
    private final String url;

    public UniPrivacyData(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * UniSdkOpenApi.ShowLogo calls this with the age_limit config value and 0.
 */
package com.melvetro.unisdk.listener;

// 闪屏结束回调：适龄提示年龄和是否继续显示
public interface UniShowLogoCallback {
    void onShowLogoCallback(String limitAge, int isMoreForward);
}

package com.melvetro.unisdk.listener;

// 登出结果回调，code 为 UniErrCode
public interface UniLogoutCallback {
    void OnLogoutCallback(String msg, int code);
}

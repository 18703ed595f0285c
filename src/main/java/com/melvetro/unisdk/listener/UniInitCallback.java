package com.melvetro.unisdk.listener;

// 初始化结果回调，code 为 UniErrCode
public interface UniInitCallback {
    void OnInitCallback(String msg, int code);
}

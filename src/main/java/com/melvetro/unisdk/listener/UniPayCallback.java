package com.melvetro.unisdk.listener;

// 支付结果回调，code 为 UniErrCode
public interface UniPayCallback {
    void OnPayCallback(String msg, int code);
}

/*
 * Receives the final login result as a message and a code.
 */
package com.melvetro.unisdk.listener;

// 登录结果回调：成功时 msg 为服务器返回的登录数据（JSON），失败时为原因
public interface UniLoginCallback {
    void OnLoginCallback(String msg, int code);
}

package com.melvetro.net;

/**
 * WebTask 的结果回调，在主线程调用。err 为 0 时 result 是服务器返回的内容，否则 result 为 null
 */
public interface WebTaskListener {
    void onWebTaskFinish(int taskId, String result, int err);
}

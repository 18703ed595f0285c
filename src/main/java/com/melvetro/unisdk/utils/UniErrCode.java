/*
 * Integer result codes that SDK callbacks report; the callers here treat COMMON_SUCCESS (0) as
 * success and every other code as failure.
 */
package com.melvetro.unisdk.utils;

// SDK 结果码
public final class UniErrCode {
    public static final int COMMON_SUCCESS = 0;
    public static final int PAY_FAILED = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int LOGIN_RESULT_FAILED = 3;
    public static final int LOGIN_RESULT_NULL = 4;
    public static final int UNI_CONFIG_ERR = 5;
}

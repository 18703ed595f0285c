/*
 * Constants shared across the SDK: task ids that tag WebTask requests and their results,
 * configuration keys, server paths relative to server_url, and asset file names.
 */
package com.melvetro.unisdk.utils;

// SDK 常量：任务号、配置键、服务器路径
public final class UniSdkStaticContent {
    // WebTask 任务号（ExtendsManager 的上报检查用 1）
    public static final int TASK_ID_LOGIN = 101;
    /**
     * Each id tags one WebTask, and the task's result comes back to its listener with that id.
     * QQSdkControllerTest injects answers to onWebTaskFinish under TASK_ID_PAY_GET, TASK_ID_ORDER
     * and TASK_ID_PAY.
     */
    public static final int TASK_ID_PAY_GET = 102;
    public static final int TASK_ID_ORDER = 103;
    public static final int TASK_ID_PAY = 104;
    public static final int TASK_ID_REPORT = 105;
    public static final int TASK_ID_ONLINE = 106;

    public static final String GAME_ID_KEY = "game_id";
    public static final String CHANNEL_ID_KEY = "channel_id";

    // 服务器路径，拼在配置 server_url 之后
    public static final String LOGIN_URL = "user/verify";
    public static final String PAY_GET_URL = "pay/balance";
    public static final String ORDER_URL = "pay/order";
    public static final String PAY_URL = "pay/pay";
    public static final String ADS_URL = "ads/";
    public static final String ADS_SHOULD_REPORT_RCG = "should_report_rcg";
    public static final String REPORT_URL = "report/event";
    public static final String ONLINE_URL = "user/online";

    // SDK 配置与 YSDK 配置（assets）
    public static final String CONFIG_FILE = "unisdk_config.ini";
    public static final String QQ_MODE = "ysdkconf.ini";

    public static final int SCREEN_DIRCTION_LANDSPACE = 0;
    public static final int SCREEN_DIRCTION_PORTRAIT = 1;

    public static final String SHARED_HAD_PRIVACY = "had_privacy";
}

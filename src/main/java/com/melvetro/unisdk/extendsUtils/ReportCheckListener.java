/*
 * Receives the response to the recharge-report check sent by ExtendsManager.onPayClientSuccess and
 * decides whether to post a RechargeReportTask to the manager's activity. The report is posted
 * when the response is null or empty, when the JSON has ret 0 and data true, and when parsing
 * fails. It is skipped only when the body parses but those two conditions do not both hold.
 */
package com.melvetro.unisdk.extendsUtils;

import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.utils.UniSdkLog;

import org.json.JSONObject;

final class ReportCheckListener implements WebTaskListener {

    final ExtendsManager manager;

    ReportCheckListener(ExtendsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onWebTaskFinish(int tmpFlag, String result, int errCode) {
        // No response body counts as permission to report, so the recharge report is posted
        // anyway.
        if (result == null || "".equals(result)) {
            manager.activity.runOnUiThread(new RechargeReportTask(manager));
            return;
        }
        UniSdkLog.d(ExtendsManager.tag, "result = " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing ret or data field makes the getter throw, and the catch below then still
            // posts the report.
            if (jsonObject.getInt("ret") == 0 && jsonObject.getBoolean("data")) {
                UniSdkLog.d(ExtendsManager.tag, "SHOULD true");
                manager.activity.runOnUiThread(new RechargeReportTask(manager));
                return;
            }
            UniSdkLog.d(ExtendsManager.tag, "SHOULD false");
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时仍然执行上报
            manager.activity.runOnUiThread(new RechargeReportTask(manager));
        }

    }
}

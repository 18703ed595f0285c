/*
 * Runnable that gets the user's privacy-policy answer either from the core extension module or
 * from the SDK's PrivacyDialog. Both paths get the same list of UniPrivacyData entries and the
 * same privacyListener.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;
import com.melvetro.unisdk.utils.PrivacyDialog;
import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.List;

final class PrivacyPolicyDialogTask implements Runnable {
    final ExtendsManager manager;
    final Activity activity;
    final UniPrivacyDialogListener privacyListener;
    final List<UniPrivacyData> privacyDataList;
    PrivacyPolicyDialogTask(ExtendsManager manager, Activity activity,
                            UniPrivacyDialogListener privacyListener, List<UniPrivacyData> privacyDataList) {
        this.manager = manager;
        this.activity = activity;
        this.privacyListener = privacyListener;
        this.privacyDataList = privacyDataList;
    }

    /**
     * Runs on the UI thread. Without the core module the SDK's own dialog is shown instead, so the
     * listener still gets an answer.
     */
    @Override
    public final void run() {
        // coreTemplate is read when the task runs, so a core module set after the task was built
        // is still used.
        if (manager.coreTemplate != null) {
            UniSdkLog.d(ExtendsManager.tag, "showPrivacyPolicyDialog : 调用底层sdk");
            manager.coreTemplate.showPrivacyPolicyDialog(activity, privacyListener, privacyDataList);
        } else {
            UniSdkLog.w(ExtendsManager.tag, "showPrivacyPolicyDialog : uniExtendsTemplate = null. 使用默认隐私弹窗");
            // 没有核心扩展时使用SDK自带的隐私弹窗
            new PrivacyDialog(activity, privacyDataList, new PrivacyDialog.ResultListener() {
                @Override
                public void onConfirm() {
                    // On this path privacyListener is called without a null check, so it must be
                    // set whenever there is no core module.
                    privacyListener.confirm();
                }

                @Override
                public void onCancel() {
                    privacyListener.cancel();
                }
            }).show();
        }
    }
}

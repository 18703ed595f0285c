/*
 * Builds, in the constructor, an AlertDialog that cannot be cancelled; its message lists each
 * privacy entry's name and URL, and its agree and disagree buttons map to ResultListener's
 * onConfirm and onCancel. show only displays the dialog prepared there.
 */
package com.melvetro.unisdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melvetro.unisdk.data.UniPrivacyData;

import java.util.List;

/**
 * SDK 自带的隐私政策弹窗：列出各协议名称和链接，同意/不同意交给 ResultListener
 */
public class PrivacyDialog {

    public interface ResultListener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;

    public PrivacyDialog(Activity activity, List<UniPrivacyData> dataList, final ResultListener listener) {
        StringBuilder content = new StringBuilder("请阅读并同意以下协议后开始游戏：");
        // A null list gives just the heading line; each entry adds a new line with the name in 《》,
        // a space, then the URL.
        if (dataList != null) {
            for (UniPrivacyData data : dataList) {
                content.append("\n《").append(data.getName()).append("》 ").append(data.getUrl());
            }
        }
        // Because it cannot be cancelled, the dialog closes only through one of the two buttons,
        // so closing it always runs one of the listener methods.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(content.toString())
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}

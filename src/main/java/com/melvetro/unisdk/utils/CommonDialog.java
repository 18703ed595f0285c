/*
 * Builds an AlertDialog that cannot be cancelled, with a title, a message, a confirm button and an
 * optional cancel button, and reports presses to an OnCommonDialogClickListener. The Builder's
 * setters return the Builder so calls can be chained; create turns the settings into a dialog,
 * which the caller must still show.
 */
package com.melvetro.unisdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * SDK 通用提示框：标题、内容、确定/取消两个按钮，点击结果交给 OnCommonDialogClickListener
 */
public class CommonDialog {

    // 监听器
    public interface OnCommonDialogClickListener {
        /**
         * Called only when the cancel button exists, that is, when hideCancelButton was last given
         * View.VISIBLE or was never called.
         */
        void cancel();

        void confirm();
    }

    public static class Builder {
        private final Activity activity;
        private final String confirmText;
        private final String cancelText;
        private String title;
        private String content;
        /**
         * True by default; only hideCancelButton changes it.
         */
        private boolean showCancel = true;
        private OnCommonDialogClickListener listener;

        public Builder(Activity activity) {
            // Uses fixed labels; the three-argument constructor sets other labels, which are final
            // and cannot change after construction.
            this(activity, "确定", "取消");
        }

        public Builder(Activity activity, String confirmText, String cancelText) {
            this.activity = activity;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** 传 View.GONE 或 View.INVISIBLE 时不显示取消按钮 */
        public Builder hideCancelButton(int visibility) {
            // Any value other than View.VISIBLE hides the button, not only GONE and INVISIBLE;
            // calling it again with View.VISIBLE brings the button back.
            showCancel = visibility == View.VISIBLE;
            return this;
        }

        public Builder setOnCommonDialogClick(OnCommonDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            // setCancelable(false) means the back key and outside taps do not close the dialog, so
            // the user must press a button.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false)
                    .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null listener is allowed; the button then just closes the dialog.
                            if (listener != null) {
                                listener.confirm();
                            }
                        }
                    });
            // When showCancel is false no negative button is added, so confirm is the only way to
            // close the dialog.
            if (showCancel) {
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                });
            }
            // Returns the dialog without showing it; callers chain show().
            return builder.create();
        }
    }
}

/*
 * Plain Android dialog whose setOnSelectDialogClick stores the listener in a static holder field.
 * The last listener set is therefore shared by every instance, and the listener interface declares
 * no methods.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.app.Dialog;
import android.content.Context;

public class SelectPlatformDialog extends Dialog {

    public SelectPlatformDialog(Context context) {
        super(context);
    }

    public SelectPlatformDialog setOnSelectDialogClick(
            OnSelectPlatformDialogClickListener listener) {

        SelectListenerHolder.listener = listener;
        return this;
    }

    // 监听器
    public interface OnSelectPlatformDialogClickListener {


    }

    public static final class SelectListenerHolder{
        private static OnSelectPlatformDialogClickListener listener;
    }
}

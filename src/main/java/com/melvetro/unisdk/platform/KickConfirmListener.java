/*
 * Dialog listener that, on confirm, tells the online manager's kick listener (when one is set) to
 * kick the stored user id with a success code; cancel does nothing.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.UniErrCode;

final class KickConfirmListener implements CommonDialog.OnCommonDialogClickListener {

    final UniSdkOnlineManager manager;
    final String userId;

    KickConfirmListener(UniSdkOnlineManager m, String u) {
        manager = m;
        userId = u;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void confirm() {
        if (manager.kickListener != null) {
            manager.kickListener.kick(userId, UniErrCode.COMMON_SUCCESS);
        }
    }
}

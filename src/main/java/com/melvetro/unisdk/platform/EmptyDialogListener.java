/*
 * Dialog click listener that ignores both cancel and confirm clicks; neither method uses the
 * listener manager it holds.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.CommonDialog;

final class EmptyDialogListener implements CommonDialog.OnCommonDialogClickListener {
    final UniListenerManager listenerManager;

    EmptyDialogListener(UniListenerManager m) {
        listenerManager = m;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void confirm() {
    }
}

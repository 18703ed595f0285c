/*
 * Exit-confirmation handler for the dialog shown by QQToUniSdkImpl.exit: cancel does nothing, and
 * confirm kills this process, then calls System.exit(0).
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.os.Process;

import com.melvetro.unisdk.utils.CommonDialog;

final class ExitDialogListener implements CommonDialog.OnCommonDialogClickListener
{
    final QQSdkController session;
    ExitDialogListener(QQSdkController session)
    {
        this.session = session;
    }

    public final void cancel()
    {
    }

    public final void confirm()
    {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}

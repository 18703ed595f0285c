/*
 * Callback for the privacy dialog, told whether the user cancelled or confirmed.
 */
package com.melvetro.unisdk.extendsUtils.Listener;

public interface UniPrivacyDialogListener {
    void cancel();
    void confirm();
}

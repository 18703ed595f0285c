/*
 * Two callbacks, one for each answer to the privacy agreement.
 */
package com.melvetro.unisdk.listener;

// 隐私协议结果
public interface UniPrivacyAgreementListener {
    void onAgree();

    void onDisagree();
}

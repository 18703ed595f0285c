/*
 * Game-facing entry point of the unified SDK, kept as a lazily created singleton. Most calls
 * forward straight to the PlatformBridge singleton, which hands them to the configured channel
 * implementation; the privacy agreement and init go through UniSdkManager instead. Registration,
 * role creation, level-up, exit, game creation, resume and payment start are also passed to
 * ExtendsManager. Login and pay give their callback to UniListenerManager before calling the
 * bridge.
 */
package com.melvetro.unisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.PayStartData;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.extendsUtils.ExtendsManager;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.platform.PlatformBridge;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 统一 SDK 对游戏开放的接口
 */
public final class UniSdkOpenApi {

    private static final String TAG = "UniSdkOpenApi";
    private static UniSdkOpenApi instance = null;

    public static UniSdkOpenApi GetInstance() {
        if (instance == null) {
            instance = new UniSdkOpenApi();
        }
        return instance;
    }

    private PlatformBridge bridge() {
        return PlatformBridge.getInstance();
    }

    /** SDK 配置（unisdk_config.ini）中的值，没有时为 null */
    public String getUniConfig(Context context, String key) {
        // Loads the config first, so this also works before init or onCreateGame.
        PlatformConfig.getInstance().load(context);
        return PlatformConfig.getInstance().getData(key, null);
    }

    public void showPrivacyAgreement(Activity activity, UniPrivacyAgreementListener listener) {
        UniSdkManager.getInstance().showPrivacyAgreement(activity, listener);
    }

    public void init(Activity activity, UniInitCallback initCallback, UniLogoutCallback logoutCallback) {
        UniSdkManager.getInstance().init(activity, initCallback, logoutCallback);
    }

    /** 渠道闪屏交给扩展模块，随后回调适龄年龄 */
    public void ShowLogo(Activity activity, UniShowLogoCallback callback) {
        ExtendsManager.getInstance().showLogoSplash(activity, "uni_logo.png");
        // The callback runs on the calling thread right after showLogoSplash returns, with the
        // config's age_limit value and 0 as its second argument.
        callback.onShowLogoCallback(getUniConfig(activity, "age_limit"), 0);
    }

    public void UniLogin(UniGameData gameData, UniLoginCallback callback) {
        UniListenerManager.getInstance().setLoginListener(callback);
        // The game data is stored in UniPlatformData before the channel login starts.
        UniPlatformData.getInstance().setGameData(gameData);
        bridge().login(gameData);
    }

    public void UniPay(int money, String cpOrderId, String productId, String productName, String productDesc,
                       String roleId, String serverId, String customerInfo, int num, UniGameData gameData,
                       UniPayCallback callback) {
        UniListenerManager.getInstance().setPayListener(callback);
        PayStartData payData = new PayStartData();
        // PayStartData gets only the amount, the product fields and customerInfo; role, server,
        // order id and num go only to the bridge.
        payData.setAmount(money);
        payData.setProductId(productId);
        payData.setProductName(productName);
        payData.setProductDesc(productDesc);
        payData.setCustomData(customerInfo);
        // Extensions get the order first; the bridge then posts the channel pay to the UI thread.
        ExtendsManager.getInstance().payStart(payData, gameData);
        // Argument positions differ from the names: customerInfo fills the bridge's callbackUrl
        // parameter and num fills its amount parameter.
        bridge().pay(money, cpOrderId, productId, productName, productDesc, roleId, serverId, customerInfo, num,
                gameData);
    }

    public void UniLogout(UniGameData gameData) {
        bridge().logout(gameData);
    }

    public void UniExit(UniGameData gameData) {
        bridge().exit(gameData);
    }

    public void onGameCheckVersionBegin() {
        bridge().onGameCheckVersionBegin();
    }

    public void onGameCheckVersionEnd() {
        // Always tells the channel that no update is needed.
        bridge().onGameCheckVersionEnd(false);
    }

    public void onEnterLoginView() {
        bridge().onEnterLoginView();
    }

    public void onEnterGame(UniGameData gameData) {
        bridge().onEnterGame(gameData);
    }

    public void onRegisterFinish(UniGameData gameData) {
        bridge().onRegisterFinish(gameData);
        // Channel first, then extensions; role creation, level-up and exit below use the same
        // order.
        ExtendsManager.getInstance().onRegisterFinish(gameData);
    }

    public void onCreatRole(UniGameData gameData) {
        bridge().onCreatRole(gameData);
        ExtendsManager.getInstance().onCreatRoleEvent(gameData);
    }

    public void onOpenMainPage(UniGameData gameData) {
        bridge().onOpenMainPage(gameData);
    }

    public void onLevelUp(UniGameData gameData) {
        bridge().onLevelUp(gameData);
        ExtendsManager.getInstance().onLevelUpEvent(gameData);
    }

    public void onExitGame(UniGameData gameData) {
        bridge().onExitGame(gameData);
        ExtendsManager.getInstance().onExitSdk(gameData);
    }

    public void ShowFloatBtn() {
        bridge().showFloatBtn();
    }

    public void HideFloatBtn() {
        bridge().hideFloatBtn();
    }

    /** 当前渠道没有论坛 */
    public void jumpToForum() {
        UniSdkLog.w(TAG, "jumpToForum : 当前渠道不支持");
    }

    public void onCreateGame(Activity activity) {
        // The bridge attaches here: it stores the activity and creates the channel instance.
        // Without this call or init, the bridge's lifecycle and posting methods have no channel or
        // activity to use.
        bridge().onCreateGame(activity);
        ExtendsManager.getInstance().init(activity);
    }

    public void onStartGame(Activity activity) {
        bridge().onStartGame(activity);
    }

    public void onRestartGame(Activity activity) {
        bridge().onRestartGame(activity);
    }

    public void onResumeGame(Activity activity) {
        bridge().onResumeGame(activity);
        // Of the lifecycle calls, only create and resume reach ExtendsManager; the others go to
        // the channel alone.
        ExtendsManager.getInstance().onResume(activity);
    }

    public void onPauseGame(Activity activity) {
        bridge().onPauseGame(activity);
    }

    public void onStopGame(Activity activity) {
        bridge().onStopGame(activity);
    }

    public void onDestroy(Activity activity) {
        bridge().onDestroy(activity);
    }

    public void onSaveInstanceState(Bundle outState) {
        bridge().onSaveInstanceState(outState);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        bridge().onNewIntent(activity, intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        bridge().onConfigurationChanged(newConfig);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                 UniGameData gameData) {
        bridge().onActivityResult(activity, requestCode, resultCode, data, gameData);
    }
}

/*
 * Sets out what each channel implementation must supply: lifecycle callbacks, login, pay, role and
 * server data, and UI hooks are abstract, while a group of optional hooks do nothing by default.
 * The one method with real work, showPrivacyDialog, builds the agreement list through
 * UniSdkManager.getPrivacyList. It then routes the user's choice either through ExtendsManager's
 * dialog with PrivacyConfirmListener or through the built-in PrivacyDialog with
 * PrivacyAgreeCallback.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.ExtendsManager;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.PrivacyDialog;

import java.util.List;
import java.util.Map;

/**
 * 渠道实现的模板。抽象方法每个渠道都要实现；其余是空的钩子，渠道需要时再覆盖
 */
public abstract class UniSdkPlatformTemplate {

    /**
     * The one-argument init is required; the Bundle overload further down is optional and empty,
     * so a channel that needs the Bundle must override that one too.
     */
    public abstract void init(Activity mainActivity);

    public abstract void exit(UniGameData gamedata);

    public abstract void logout(UniGameData gamedata);

    public abstract void login(UniGameData gamedata);

    /**
     * The amount comes as int money with an int num count, cpOrderId is the game's own order id,
     * and the current game data comes last.
     */
    public abstract void pay(int money, String cpOrderId, String productId, String productName, String productDesc,
                             String roleName, String serverName, String customerInfo, int num, UniGameData gamedata);

    public abstract void setGameDataRoleId(String roleId);

    public abstract void onDestroy(Activity mainActivity);

    public abstract void bingAccount();

    public abstract void fastLogin(UniGameData gamedata);

    public abstract void onCreatRoleEvent(UniGameData gamedata);

    public abstract boolean hasFastLogin();

    public abstract void onEnterGameEvent(UniGameData gamedata);

    public abstract void setGameDataRoleName(String roleName);

    public abstract void setGameDataRoleLevel(String level);

    public abstract void setGameDataServerName(String serverName);

    public abstract void setGameDataServerId(String serverId);

    public abstract void onOpenMainPage(UniGameData gamedata);

    /**
     * Returns a boxed Boolean, so an implementation can return null as well as true or false.
     */
    public abstract Boolean isGuest();

    public abstract String getGameDataAccountId();

    public abstract void setGameDataAccountId(String accountId);

    public abstract void logEvent();

    public abstract String getChannelId();

    public abstract void showFloatBtn();

    public abstract void hideFloatBtn();

    public abstract void setGameDataRoleCreateTime(String createTime);

    public abstract void checkVersion();

    /**
     * Follows Activity.onActivityResult's parameters, with the activity and the current game data
     * added.
     */
    public abstract void onActivityResult(Activity context, int requestCode, int responseCode, Intent data,
                                          UniGameData gamedata);

    public abstract void onEnterLoginViewEvent();

    public abstract void onExitGame(UniGameData gamedata);

    public abstract void onGameCheckVersionBegin();

    public abstract void onGameCheckVersionEnd(boolean needUpdate);

    public abstract void setMeanList(List<Integer> meanlist);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestartGame(Activity activity);

    public abstract void onResumeGame(Activity activity);

    public abstract void onPauseGame(Activity activity);

    public abstract void onLevelUpEvent(UniGameData gamedata);

    public abstract void onStopGame(Activity activity);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void setHeightRate(double heightRate);

    public abstract void onStartGame(Activity activity);

    public abstract void onCreateGame(Activity activity);

    public abstract void setScreenDirction(int d);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void setLoginPlatform(int platform);

    // 以下为可选钩子，默认不做事

    public void init(Activity mainActivity, Bundle bundle) {
    }

    /**
     * These optional hooks have empty bodies, so calling one that a channel has not overridden
     * does nothing.
     */
    public void onRegisterFinish(UniGameData gamedata) {
    }

    public void wxLogin(UniGameData gamedata) {
    }

    public void onNoviceProcessFinish(UniGameData gamedata) {
    }

    public void onPlay30Min(UniGameData gamedata) {
    }

    /**
     * Takes a raw Map; the default ignores it.
     */
    public void requestServer(Map params) {
    }

    public void onResUpdate(UniGameData gamedata) {
    }

    public void showRealNameAuth() {
    }

    public void getCertificationInfo() {
    }

    public void GetChannelLoginData() {
    }

    /**
     * 渠道侧隐私弹窗：useExtendsDialog 为 true 时用扩展模块的弹窗，否则用 SDK 自带的 PrivacyDialog。
     * 同意会记下已同意；拒绝只回调 onDisagree，由渠道决定后续
     */
    public void showPrivacyDialog(Activity activity, boolean useExtendsDialog, UniPrivacyAgreementListener listener) {
        // The list is rebuilt from config on each call, so it has the current agreement, privacy
        // and third-party URLs.
        List<UniPrivacyData> list = UniSdkManager.getInstance().getPrivacyList(activity);
        // Both branches get the same list, activity and listener, each wrapped in a different
        // adapter for its dialog type.
        if (useExtendsDialog) {
            ExtendsManager.getInstance().showPrivacyPolicyDialog(activity,
                    new PrivacyConfirmListener(this, activity, listener), list);
        } else {
            // PrivacyDialog cannot be cancelled, so it closes only through its agree or disagree
            // button, and both buttons feed PrivacyAgreeCallback.
            new PrivacyDialog(activity, list, new PrivacyAgreeCallback(this, activity, listener)).show();
        }
    }
}

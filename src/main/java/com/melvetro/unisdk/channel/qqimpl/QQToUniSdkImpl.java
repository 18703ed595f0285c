/*
 * Adapts the UniSdkPlatformTemplate calls to the QQ channel by forwarding them to the
 * QQSdkController singleton. init must come first, because login, pay and exit use the activity it
 * stores on the controller. Login, logout, pay, activity results and the login platform go
 * straight to the controller. Enter-game and level-up events report role info to YSDK, and the
 * lifecycle hooks reach the controller's logging methods. Every other override is empty or returns
 * false or null.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;
import com.melvetro.unisdk.utils.CommonDialog;

import java.util.List;

public class QQToUniSdkImpl extends UniSdkPlatformTemplate {

    private Context _ctx = null;
    private static QQToUniSdkImpl instance = null;
    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static QQToUniSdkImpl getInstance(){
        if(instance==null){
            instance = new QQToUniSdkImpl();
        }
        return instance;
    }

    @Override
    public void init(Activity mainActivity) {
        _ctx = mainActivity;
        // Repeated calls only replace the controller's activity, since the controller runs its
        // YSDK setup once.
        QQSdkController.getInstance().init(mainActivity); //sdk初始化

    }

    @Override
    public void exit(UniGameData gamedata) {
        // The dialog is built on the controller's activity, so init must have run. Confirming ends
        // the process through ExitDialogListener.
        QQSdkController session = QQSdkController.getInstance();
        new CommonDialog.Builder(session.activity)
                .setTitle("退出游戏")
                .setContent("你确定要退出游戏吗?")
                .setOnCommonDialogClick(new ExitDialogListener(session))
                .create()
                .show();
    }

    @Override
    public void logout(UniGameData gamedata) {
        // Reports the logout through the controller. The gamedata argument is ignored.
        QQSdkController.getInstance().logout();
    }

    @Override
    public void login(UniGameData gamedata) {

        // Opens YSDK's login UI. The server verification that follows reports the result to the
        // game listener.
        QQSdkController.getInstance().login();

    }

    /**
     * 发起支付
     */
    @Override
    public void pay(int money, String cpOrderId, String productId,
                       String productName, String productDesc, String roleName,
                       String serverName, String customerInfo, int num,
                       UniGameData gamedata) {
        // Only the amount, product id and name, customerInfo and gamedata reach the controller.
        // cpOrderId, description, role, server and num are dropped.
        QQSdkController.getInstance().startPay(money,productId,productName,customerInfo,gamedata);
    }

    /**
     * The game-data setters in this class store nothing. Role data reaches YSDK only through the
     * gamedata passed to the enter-game and level-up events.
     */
    @Override
    public void setGameDataRoleId(String roleId) {
    }

    @Override
    public void onDestroy(Activity mainActivity) {
        QQSdkController.getInstance().onActivityDestroyed();
    }


    @Override
    public void bingAccount() {

    }
    @Override
    public void fastLogin(UniGameData gamedata) {

    }


    @Override
    public void onCreatRoleEvent(UniGameData gamedata) {

    }

    /**
     * No fast login: this returns false, and fastLogin does nothing.
     */
    @Override
    public boolean hasFastLogin() {
        return false;
    }

    /**
     * gamedata must carry a numeric role level and a numeric "roleCTime" entry, or reportRoleInfo
     * throws NumberFormatException.
     */
    @Override
    public void onEnterGameEvent(UniGameData gamedata) {
        QQSdkController.reportRoleInfo(gamedata);
    }

    @Override
    public void setGameDataRoleName(String roleName) {

    }

    @Override
    public void setGameDataRoleLevel(String level) {

    }

    @Override
    public void setGameDataServerName(String serverName) {

    }

    @Override
    public void setGameDataServerId(String serverId) {

    }

    @Override
    public void onOpenMainPage(UniGameData gamedata) {

    }


    /**
     * Returns null rather than TRUE or FALSE, so a caller that unboxes it to boolean gets a
     * NullPointerException.
     */
    @Override
    public Boolean isGuest() {
        return null;
    }

    /**
     * Account id and channel id are both reported as null.
     */
    @Override
    public String getGameDataAccountId() {
        return null;
    }

    @Override
    public void setGameDataAccountId(String accountId) {
    }

    @Override
    public void logEvent() {

    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public void showFloatBtn() {//显示浮点

    }

    @Override
    public void hideFloatBtn() {

    }

    @Override
    public void setGameDataRoleCreateTime(String createTime) {

    }

    @Override
    public void checkVersion() {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int responseCode,
                                 Intent data, UniGameData gamedata) {
        // Passes the request, response code and intent through to YSDK. The context and gamedata
        // are ignored.
        QQSdkController.getInstance().handleActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onEnterLoginViewEvent() {

    }

    @Override
    public void onExitGame(UniGameData gamedata) {

    }

    @Override
    public void onGameCheckVersionBegin() {

    }

    @Override
    public void onGameCheckVersionEnd(boolean needUpdate) {

    }

    @Override
    public void setMeanList(List<Integer> meanlist) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestartGame(Activity activity) {
        // Restart, resume, pause, stop, create, destroy and new-intent events reach only the
        // controller's logging hooks. Start and configuration changes are not forwarded.
        QQSdkController.getInstance().onActivityRestarted();
    }

    @Override
    public void onResumeGame(Activity activity) {
        QQSdkController.getInstance().onActivityResumed();
    }

    @Override
    public void onPauseGame(Activity activity) {
        QQSdkController.getInstance().onActivityPaused();
    }

    @Override
    public void onLevelUpEvent(UniGameData gamedata) {
        QQSdkController.reportRoleInfo(gamedata);
    }

    @Override
    public void onStopGame(Activity activity) {
        QQSdkController.getInstance().onActivityStopped();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void setHeightRate(double heightRate) {

    }

    @Override
    public void onStartGame(Activity activity) {

    }

    @Override
    public void onCreateGame(Activity activity) {
        QQSdkController.getInstance().onActivityCreated();
    }

    @Override
    public void setScreenDirction(int d) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        QQSdkController.getInstance().onActivityNewIntent();

    }

    @Override
    public void setLoginPlatform(int platform) {
        // Only stores the value on the controller.
        QQSdkController.getInstance().setLoginPlatform(platform);
    }


}

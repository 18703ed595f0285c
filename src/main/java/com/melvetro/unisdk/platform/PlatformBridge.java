/*
 * Routes the unified SDK calls to one channel implementation named by channel_class in the config.
 * attach, reached through either init or onCreateGame, creates that object by reflection until
 * creation succeeds and stores the latest activity for posting. Calls that build a task object are
 * queued on that activity's UI thread; the rest call the channel directly on the caller's thread
 * once hasChannel finds an instance. So one of init or onCreateGame has to run before any posting
 * method or channel call.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.Map;

/**
 * 把统一接口交给配置里的渠道实现（channel_class，反射调用它的 getInstance 创建）。
 * 任务类的调用投递到 UI 线程，其余直接转发
 */
public final class PlatformBridge {

    static final String TAG = "PlatformBridge";
    private static PlatformBridge instance = null;

    /**
     * Package-private, so classes in this package can read it; it stays null until a reflective
     * creation succeeds.
     */
    UniSdkPlatformTemplate loginSdkManager = null;
    /**
     * Points at the same instance as loginSdkManager once attach succeeds.
     */
    UniSdkPlatformTemplate paySdkManager = null;
    /**
     * The latest activity passed to attach; post needs it to be set.
     */
    private Activity activity = null;

    public static PlatformBridge getInstance() {
        if (instance == null) {
            instance = new PlatformBridge();
        }
        return instance;
    }

    /** 保存 activity；第一次时创建渠道实现，登录和支付用同一个 */
    private void attach(Activity act) {
        activity = act;
        // The activity is refreshed on every call, but the channel is created only once. A failed
        // creation leaves loginSdkManager null, so the next attach tries again.
        if (loginSdkManager != null) {
            return;
        }
        PlatformConfig.getInstance().load(act);
        // With an empty class name, Class.forName throws ClassNotFoundException and the catch
        // leaves the channel null.
        String className = PlatformConfig.getInstance().getData("channel_class", "");
        try {
            Class<?> channelClass = Class.forName(className);
            // getInstance must be a public static no-argument method that returns a
            // UniSdkPlatformTemplate. The argument to invoke is ignored for a static method, and
            // any reflection or cast failure lands in the catch below.
            loginSdkManager = (UniSdkPlatformTemplate) channelClass.getMethod("getInstance").invoke(channelClass);
            paySdkManager = loginSdkManager;
            UniSdkLog.d(TAG, "create channel " + className);
        } catch (Exception e) {
            UniSdkLog.e(TAG, "create channel fail: " + className + " " + e);
        }
    }

    /**
     * Logs a warning naming the caller's method when there is no channel, so each skipped call
     * leaves a trace.
     */
    private boolean hasChannel(String method) {
        if (loginSdkManager == null) {
            UniSdkLog.w(TAG, method + " : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
        return loginSdkManager != null;
    }

    private void post(Runnable task) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise; activity must have been set by attach.
        activity.runOnUiThread(task);
    }

    public void init(Activity act) {
        attach(act);
        // Runs synchronously on the caller's thread; without a channel, the init callback gets
        // UNI_CONFIG_ERR instead.
        if (hasChannel("init")) {
            loginSdkManager.init(act);
        } else {
            UniListenerManager.getInstance().CallInitResult("config error", UniErrCode.UNI_CONFIG_ERR);
        }
    }

    public void init(Activity act, Bundle bundle) {
        attach(act);
        // There is no channel check here: the task is posted whether or not creation succeeded.
        post(new InitTask(this, act, bundle));
    }

    public void login(UniGameData data) {
        // Login is not posted: it runs on the caller's thread and reports LOGIN_FAILED when no
        // channel exists.
        if (hasChannel("login")) {
            loginSdkManager.login(data);
        } else {
            UniListenerManager.getInstance().CallLoginResult("_loginSdkManger没有实例", UniErrCode.LOGIN_FAILED);
        }
    }

    public void exit(UniGameData data) {
        // The methods from here to getChannelLoginData only wrap their arguments in a task and
        // post it, with no hasChannel check in this class.
        post(new ExitTask(this, data));
    }

    public void logout(UniGameData data) {
        post(new LogoutTask(this, data));
    }

    public void pay(int money, String orderId, String productId, String productName, String productDesc,
                    String roleId, String serverId, String callbackUrl, int amount, UniGameData data) {
        // callbackUrl and amount are forwarded in the order received; UniSdkOpenApi.UniPay fills
        // them with customerInfo and num.
        post(new PayTask(this, money, orderId, productId, productName, productDesc, roleId, serverId,
                callbackUrl, amount, data));
    }

    public void onRegisterFinish(UniGameData data) {
        post(new RegisterFinishTask(this, data));
    }

    public void onOpenMainPage(UniGameData data) {
        post(new OpenMainPageTask(this, data));
    }

    public void onEnterLoginView() {
        post(new EnterLoginViewTask(this));
    }

    public void wxLogin(UniGameData data) {
        post(new WxLoginTask(this, data));
    }

    public void onNoviceProcessFinish(UniGameData data) {
        post(new NoviceProcessTask(this, data));
    }

    public void onPlay30Min(UniGameData data) {
        post(new Play30MinTask(this, data));
    }

    public void requestServer(Map params) {
        post(new RequestServerTask(this, params));
    }

    public void onResUpdate(UniGameData data) {
        post(new ResUpdateTask(this, data));
    }

    public void showRealNameAuth() {
        post(new RealNameAuthTask(this));
    }

    public void getCertificationInfo() {
        post(new CertificationInfoTask(this));
    }

    public void getChannelLoginData() {
        post(new ChannelLoginDataTask(this));
    }

    /**
     * From here on, each call reaches the channel directly; when the channel is missing, it is
     * skipped after the hasChannel warning and no callback is made.
     */
    public void onEnterGame(UniGameData data) {
        if (hasChannel("onEnterGame")) {
            loginSdkManager.onEnterGameEvent(data);
        }
    }

    public void onCreatRole(UniGameData data) {
        if (hasChannel("onCreatRole")) {
            loginSdkManager.onCreatRoleEvent(data);
        }
    }

    public void onLevelUp(UniGameData data) {
        if (hasChannel("onLevelUp")) {
            loginSdkManager.onLevelUpEvent(data);
        }
    }

    public void onExitGame(UniGameData data) {
        if (hasChannel("onExitGame")) {
            loginSdkManager.onExitGame(data);
        }
    }

    public void onGameCheckVersionBegin() {
        if (hasChannel("onGameCheckVersionBegin")) {
            loginSdkManager.onGameCheckVersionBegin();
        }
    }

    public void onGameCheckVersionEnd(boolean needUpdate) {
        if (hasChannel("onGameCheckVersionEnd")) {
            loginSdkManager.onGameCheckVersionEnd(needUpdate);
        }
    }

    public void showFloatBtn() {
        if (hasChannel("showFloatBtn")) {
            loginSdkManager.showFloatBtn();
        }
    }

    public void hideFloatBtn() {
        if (hasChannel("hideFloatBtn")) {
            loginSdkManager.hideFloatBtn();
        }
    }

    public void onCreateGame(Activity act) {
        // Apart from the init methods, this is the only entry that attaches, so it has to come
        // before onStartGame and the later lifecycle calls for them to find a channel.
        attach(act);
        if (hasChannel("onCreateGame")) {
            loginSdkManager.onCreateGame(act);
        }
    }

    public void onStartGame(Activity act) {
        if (hasChannel("onStartGame")) {
            loginSdkManager.onStartGame(act);
        }
    }

    public void onRestartGame(Activity act) {
        if (hasChannel("onRestartGame")) {
            loginSdkManager.onRestartGame(act);
        }
    }

    public void onResumeGame(Activity act) {
        if (hasChannel("onResumeGame")) {
            loginSdkManager.onResumeGame(act);
        }
    }

    public void onPauseGame(Activity act) {
        if (hasChannel("onPauseGame")) {
            loginSdkManager.onPauseGame(act);
        }
    }

    public void onStopGame(Activity act) {
        if (hasChannel("onStopGame")) {
            loginSdkManager.onStopGame(act);
        }
    }

    public void onDestroy(Activity act) {
        if (hasChannel("onDestroy")) {
            loginSdkManager.onDestroy(act);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (hasChannel("onSaveInstanceState")) {
            loginSdkManager.onSaveInstanceState(outState);
        }
    }

    public void onNewIntent(Activity act, Intent intent) {
        if (hasChannel("onNewIntent")) {
            loginSdkManager.onNewIntent(act, intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (hasChannel("onConfigurationChanged")) {
            loginSdkManager.onConfigurationChanged(newConfig);
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data, UniGameData gameData) {
        if (hasChannel("onActivityResult")) {
            loginSdkManager.onActivityResult(act, requestCode, resultCode, data, gameData);
        }
    }
}

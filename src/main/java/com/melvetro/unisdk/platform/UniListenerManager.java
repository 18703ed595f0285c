/*
 * Holds the game's init, login, logout and pay callbacks in a lazily created singleton and passes
 * channel results on to them, doing SDK-side work first. On login success, platform data goes to
 * ExtendsManager and UniSdkOnlineManager is started with the ticket parsed from msg; its kick
 * callback logs out through PlatformBridge. On logout success, online reporting stops and the uni
 * uid is cleared before the game hears of it. handleLoginFail and handlePayFail show a dialog with
 * a single button, then go through the same Call*Result path with a fixed failure code.
 */
package com.melvetro.unisdk.platform;

import android.view.View;

import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.extendsUtils.ExtendsManager;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.ResLoader;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存游戏设置的各个结果回调，渠道的初始化、登录、登出、支付结果都从这里交给游戏
 */
public final class UniListenerManager {

    private static final String TAG = "UniListenerManager";
    private static UniListenerManager instance = null;

    /**
     * Package-private and never read in this class; CallInitResult passes this manager to
     * InitResultCallback instead of calling the listener itself.
     */
    UniInitCallback initListener;
    private UniLoginCallback loginListener;
    private UniLogoutCallback logoutListener;
    private UniPayCallback payListener;

    /**
     * Created on the first call; later calls return the same object, so listeners set through any
     * caller are the ones every Call* method sees.
     */
    public static UniListenerManager getInstance() {
        if (instance == null) {
            instance = new UniListenerManager();
        }
        return instance;
    }

    public void setInitListener(UniInitCallback listener) {
        initListener = listener;
    }

    public void setLoginListener(UniLoginCallback listener) {
        loginListener = listener;
    }

    public void setLogoutListener(UniLogoutCallback listener) {
        logoutListener = listener;
    }

    public void setPayListener(UniPayCallback listener) {
        payListener = listener;
    }

    /** 先检查 SDK 资源，再把初始化结果交给 initListener */
    public void CallInitResult(String msg, int code) {
        UniSdkLog.d(TAG, "CallInitResult " + code + " " + msg);
        // The result is not delivered here: ResLoader.load tries to open the SDK assets and then
        // calls onSuccess or onFailure on InitResultCallback, which carries msg and code.
        ResLoader.load(UniSdkManager.getInstance().getActivity(), new InitResultCallback(this, msg, code));
    }

    /** 成功时 msg 是服务器返回的登录数据 */
    public void CallLoginResult(String msg, int code) {
        UniSdkLog.d(TAG, "CallLoginResult " + code + " " + msg);
        // SDK-side login work runs only on COMMON_SUCCESS, and it runs before the game's callback,
        // so online reporting has already started when the game sees the success.
        if (code == UniErrCode.COMMON_SUCCESS) {
            ExtendsManager.getInstance().onLoginSuccess(UniPlatformData.getInstance());
            // If msg is not JSON, the ticket stays empty and online reporting still starts.
            String ticket = "";
            try {
                ticket = new JSONObject(msg).optString("ticket");
            } catch (JSONException e) {
                UniSdkLog.e(TAG, "login data is not json");
            }
            // start stops any earlier session first, so a second successful login replaces the old
            // timer instead of adding another.
            UniSdkOnlineManager.getInstance().start(UniSdkManager.getInstance().getActivity(), ticket,
                    new UniSdkOnlineManager.KickListener() {
                        @Override
                        public void kick(String userId, int kickCode) {
                            // A kick from the online server logs out through PlatformBridge with
                            // the current game data; userId and kickCode are not used here.
                            PlatformBridge.getInstance().logout(UniPlatformData.getInstance().getGameData());
                        }
                    });
        }
        // The game's listener is optional; when it is null the result is logged and nothing else
        // happens.
        if (loginListener != null) {
            loginListener.OnLoginCallback(msg, code);
        }
    }

    public void CallLogoutResult(String msg, int code) {
        UniSdkLog.d(TAG, "CallLogoutResult " + code + " " + msg);
        if (code == UniErrCode.COMMON_SUCCESS) {
            // Reporting stops and the uid is cleared before the game's callback, so no further
            // online report is scheduled for the user who logged out.
            UniSdkOnlineManager.getInstance().stop();
            UniSdkManager.getInstance().setUniUid("");
        }
        if (logoutListener != null) {
            logoutListener.OnLogoutCallback(msg, code);
        }
    }

    public void CallPayResult(String msg, int code) {
        UniSdkLog.d(TAG, "CallPayResult " + code + " " + msg);
        if (code == UniErrCode.COMMON_SUCCESS) {
            // Only a success notifies ExtendsManager; a PAY_FAILED result from handlePayFail still
            // reaches payListener.
            ExtendsManager.getInstance().onPayClientSuccess();
        }
        if (payListener != null) {
            payListener.OnPayCallback(msg, code);
        }
    }

    /** 下单成功：订单交给扩展模块，支付成功后上报 */
    public void CallPayGetOrderId(String msg, int code, String orderId, String amount) {
        UniSdkLog.d(TAG, "CallPayGetOrderId " + code + " " + msg + " orderId = " + orderId);
        // The record is built from the current platform data whatever code is; msg and code are
        // only logged.
        ChannelPayDataResult result = new ChannelPayDataResult();
        result.setAccountId(UniPlatformData.getInstance().getUniUserId());
        result.setRoleId(UniPlatformData.getInstance().getGameData().getRoleId());
        result.setServerId(UniPlatformData.getInstance().getGameData().getServerId());
        result.setUniOrderId(orderId);
        result.setMoney(amount);
        ExtendsManager.getInstance().setPayDataResult(result);
    }

    public void handleLoginFail(String result, String msg) {
        UniSdkLog.e(TAG, "handleLoginFail " + result);
        // show() does not block, so the failure result below is delivered at once, without waiting
        // for the user to press confirm.
        showFailDialog(msg);
        // msg, not result, becomes the callback message; result is only logged.
        CallLoginResult(msg, UniErrCode.LOGIN_FAILED);
    }

    public void handlePayFail(String result, String msg) {
        UniSdkLog.e(TAG, "handlePayFail " + result);
        showFailDialog(msg);
        CallPayResult(msg, UniErrCode.PAY_FAILED);
    }

    private void showFailDialog(String msg) {
        // hideCancelButton(View.GONE) turns showCancel off, so the dialog has only a confirm
        // button, and its click goes to EmptyDialogListener.
        new CommonDialog.Builder(UniSdkManager.getInstance().getActivity())
                .setTitle("提示")
                .setContent(msg)
                .hideCancelButton(View.GONE)
                .setOnCommonDialogClick(new EmptyDialogListener(this))
                .create()
                .show();
    }
}

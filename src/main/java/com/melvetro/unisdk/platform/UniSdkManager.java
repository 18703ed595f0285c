/*
 * Keeps the SDK's shared Activity, screen direction and buying-quantity flag in a lazily created
 * singleton. Both init overloads run loadConfig first, so getActivity is set, then ask
 * UniSdkCommonUtils for the device id and continue in InitDeviceIdCallback or
 * InitWithBundleCallback. showLogo shows a full-screen asset image and, after a fixed delay,
 * reports the configured age limit. showPrivacyAgreement skips the dialog once the stored privacy
 * flag is set; otherwise it hands ExtendsManager the three-entry list from getPrivacyList, which
 * UniSdkPlatformTemplate also uses.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.ExtendsManager;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 初始化：读配置、屏幕方向、设备 id，再初始化渠道；另有闪屏和隐私协议
 */
public final class UniSdkManager {

    public static final String TAG = "UniSdkManager";
    /** 闪屏显示时长 */
    private static final long LOGO_TIME = 2000;
    /** 是否买量上报，来自配置 buying_quantity_report */
    public static boolean reportUniBuyingQuantityReport = false;
    private static UniSdkManager instance = null;

    /**
     * Landscape until loadConfig reads the Activity's actual orientation.
     */
    public int screenDirction = UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE;
    /**
     * Set to true only by the three-argument init; the Bundle overload does not touch it, so it
     * tells which overload ran.
     */
    boolean oldInit = false;
    boolean newInit = false;
    /**
     * Null until an init runs loadConfig; UniListenerManager reads it through getActivity for
     * dialogs and asset checks.
     */
    private Activity activity;

    public static UniSdkManager getInstance() {
        if (instance == null) {
            instance = new UniSdkManager();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    private void loadConfig(Activity act) {
        activity = act;
        PlatformConfig.getInstance().load(act);
        // Only the exact value "1" turns reporting on; any other value, including the "0" default,
        // leaves it false.
        reportUniBuyingQuantityReport = "1".equals(PlatformConfig.getInstance().getData("buying_quantity_report", "0"));
        // ORIENTATION_PORTRAIT maps to portrait; any other value, such as landscape or undefined,
        // falls back to landscape.
        screenDirction = act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? UniSdkStaticContent.SCREEN_DIRCTION_PORTRAIT : UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE;
    }

    public void init(Activity act, UniInitCallback initCallback, UniLogoutCallback logoutCallback) {
        // loadConfig comes first so the activity and config are ready before the device-id step
        // and its callback.
        loadConfig(act);
        oldInit = true;
        UniSdkCommonUtils.initDeviceId(act, new InitDeviceIdCallback(this, act, initCallback, logoutCallback));
    }

    public void init(Activity act, Bundle bundle, UniInitCallback initCallback, UniLogoutCallback logoutCallback) {
        loadConfig(act);
        // Loads config the same way, leaves oldInit unchanged, and passes the Bundle on to
        // InitWithBundleCallback.
        UniSdkCommonUtils.initDeviceId(act, new InitWithBundleCallback(this, act, initCallback, logoutCallback, bundle));
    }

    /** 全屏显示 assets 中的图片，LOGO_TIME 后关闭并回调配置的适龄年龄 */
    public void showLogo(final Activity act, String assetName, final UniShowLogoCallback callback) {
        // A full-screen dialog that cannot be cancelled, so the back key cannot close the logo
        // before the timer does.
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView logo = new ImageView(act);
        // If the asset fails to open, the error is logged and the empty dialog is still shown and
        // closed on the timer as usual.
        try {
            InputStream in = act.getAssets().open(assetName);
            logo.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            UniSdkLog.e(TAG, "showLogo: " + assetName + " " + e.getMessage());
        }
        dialog.setContentView(logo);
        dialog.setCancelable(false);
        dialog.show();
        // Posted to the main looper, so the dismiss and the callback run on the UI thread 2000 ms
        // after the dialog is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Config is loaded again here so the age limit is readable even if no init has
                // run; the callback always gets code 0.
                PlatformConfig.getInstance().load(act);
                callback.onShowLogoCallback(PlatformConfig.getInstance().getData("age_limit", ""), 0);
            }
        }, LOGO_TIME);
    }

    public void setUniUid(String uid) {
        UniPlatformData.getInstance().setUniUserId(uid);
    }

    /** 隐私协议：同意过直接通过，否则弹窗，拒绝则结束进程 */
    public void showPrivacyAgreement(Activity act, UniPrivacyAgreementListener listener) {
        // When the flag is stored, onAgree runs at once and no dialog appears.
        if (UniSdkCommonUtils.getSharedInfo(act, UniSdkStaticContent.SHARED_HAD_PRIVACY)) {
            listener.onAgree();
            return;
        }
        // The dialog's outcome goes to PrivacyRejectListener, which is built with this manager,
        // the activity and the game's listener.
        ExtendsManager.getInstance().showPrivacyPolicyDialog(act, new PrivacyRejectListener(this, act, listener),
                getPrivacyList(act));
    }

    /**
     * Package-private so UniSdkPlatformTemplate can reuse it. Config is loaded on every call, and
     * the list always has three entries in a fixed order: user agreement, privacy policy,
     * third-party SDK list. Each entry uses "" as the default URL.
     */
    List<UniPrivacyData> getPrivacyList(Context context) {
        PlatformConfig config = PlatformConfig.getInstance();
        config.load(context);
        List<UniPrivacyData> list = new ArrayList<UniPrivacyData>();
        list.add(new UniPrivacyData("用户协议", config.getData("agreement_url", "")));
        list.add(new UniPrivacyData("隐私政策", config.getData("privacy_url", "")));
        list.add(new UniPrivacyData("第三方SDK目录", config.getData("three_sdk_url", "")));
        return list;
    }
}

/*
 * Single entry point for optional extension modules. The first getInstance call tries to load each
 * known module by class name through reflection. Modules that load are kept in a list, and ad
 * modules are also kept in a map keyed by ad platform. Most calls post a task to an activity's UI
 * thread and pass this manager along, so the task can reach the loaded modules. Event, pay, ad and
 * resume calls need init to have stored a non-null activity first; otherwise they only log a
 * warning. onPayClientSuccess instead sends a report request and leaves the follow-up to
 * ReportCheckListener.
 */
package com.melvetro.unisdk.extendsUtils;

import android.app.Activity;

import com.melvetro.net.WebTask;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PayStartData;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.Data.UniAdPlatform;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniAdTemplate;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCommonExtendsTemplate;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniCoreExtendsTemplate;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniHykbTemplate;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniQuantityTemplate;
import com.melvetro.unisdk.extendsUtils.ExtentsInterface.IUniTapTapTemplate;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdInitListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdLoadListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdRewardVideoListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;
import com.melvetro.unisdk.utils.FileUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExtendsManager implements IUniCoreExtendsTemplate, IUniQuantityTemplate,
        IUniTapTapTemplate, IUniHykbTemplate, IUniAdTemplate {
    static String tag = "UniExtendsManager";
    private static ExtendsManager instance;
    /**
     * Package-visible so tasks such as LogoSplashTask can call the core module directly; it is
     * null when that module's class is not present.
     */
    IUniCoreExtendsTemplate coreTemplate;// 核心扩展
    private IUniTapTapTemplate tapTapTemplate;
    private IUniCommonExtendsTemplate commonTemplate;
    private IUniQuantityTemplate quantityTemplate;// 量化模块
    private ChannelPayDataResult payDataResult = null;// 订单信息
    /**
     * Set by init. The event methods post their tasks to it, and ReportCheckListener posts
     * follow-up work to it.
     */
    Activity activity = null;
    /**
     * Each module that loaded, ad modules included, in load order: core, quantity, TapTap, the
     * module held in commonTemplate, then the CSJ and YLH ad modules.
     */
    List<IUniCommonExtendsTemplate> templates = new ArrayList<IUniCommonExtendsTemplate>();

    /**
     * Only ad modules that loaded get an entry, so a missing platform key means that ad module is
     * not present.
     */
    HashMap<UniAdPlatform, IUniAdTemplate> adTemplates = new HashMap<UniAdPlatform, IUniAdTemplate>();

    public static ExtendsManager getInstance() {
        // All module loading happens once, inside the first call. Later calls return the same
        // manager and do not retry modules that were absent the first time.
        if (instance == null) {
            instance = new ExtendsManager();
            if (instance.coreTemplate == null) {
                instance.coreTemplate = createTemplate("com.melvetro.unisdk.uniextends.UniExtendsTemplateImp");
                if (instance.coreTemplate != null)
                    instance.templates.add(instance.coreTemplate);
            }

            if (instance.quantityTemplate == null) {
                instance.quantityTemplate = createTemplate("com.melvetro.unisdk.quantity.UniQuantityExtendsImp");
                if (instance.quantityTemplate != null)
                    instance.templates.add(instance.quantityTemplate);
            }

            if (instance.tapTapTemplate == null) {
                instance.tapTapTemplate = createTemplate("com.melvetro.unisdk.taptapext.UniTapTapExtendsImp");
                if (instance.tapTapTemplate != null)
                    instance.templates.add(instance.tapTapTemplate);
            }
            if (instance.commonTemplate == null) {
                instance.commonTemplate = createTemplate("com.melvetro.unisdk.hykbext.UniHykbExtendsImp");
                if (instance.commonTemplate != null)
                    instance.templates.add(instance.commonTemplate);
            }
            // Each ad module is stored under its platform key and also added to templates.
            if (!instance.adTemplates.containsKey(UniAdPlatform.CSJ)) {
                IUniAdTemplate template = createTemplate("com.melvetro.unisdk.adcsjimp.UniAdExtendsImp");
                if (template != null) {
                    instance.templates.add(template);
                    instance.adTemplates.put(UniAdPlatform.CSJ, template);
                }
            }
            if (!instance.adTemplates.containsKey(UniAdPlatform.YLH)) {
                IUniAdTemplate template = createTemplate("com.melvetro.unisdk.adylhimp.UniAdExtendsImp");
                if (template != null) {
                    instance.templates.add(template);
                    instance.adTemplates.put(UniAdPlatform.YLH, template);
                }
            }

        }
        return instance;
    }

    /** 通过反射调用 getInstance 加载可选的扩展模块，不存在时返回 null */
    private static <T> T createTemplate(String jarName) {
        T uniExtendsManager = null;
        try {
            UniSdkLog.d(tag, "init: jarName = " + jarName);

            // A module that is not in the build fails here with ClassNotFoundException, which is
            // logged and turned into a null result.
            Class<?> uniSdkClass = Class.forName(jarName);
            UniSdkLog.d(tag, "get class " + uniSdkClass.getName());
            Method method = uniSdkClass.getMethod("getInstance");
            UniSdkLog.d(tag, "get method getInstance");
            // The class's public getInstance is invoked and its result becomes the module; the
            // cast to T is only checked where the caller assigns the result.
            uniExtendsManager = (T) method.invoke(uniSdkClass);
            UniSdkLog.d(tag, "CreateInstance UniExtendsManager:  success");
        } catch (ClassNotFoundException e) {
            UniSdkLog.d(tag, "init:  ClassNotFoundException, ignore it");
        } catch (Error e) {
            UniSdkLog.d(tag, "ignore it error");
        } catch (NoSuchMethodException e) {
            UniSdkLog.d(tag, "ignore it NoSuchMethodException");
        } catch (IllegalAccessException e) {
            UniSdkLog.d(tag, "ignore it IllegalAccessException");
        } catch (InvocationTargetException e) {
            UniSdkLog.d(tag, "ignore it InvocationTargetException");
        }
        return uniExtendsManager;
    }

    /**
     * onPayClientSuccess reads this to add order_id and amount to its report; if it is never set,
     * those two parameters are left out.
     */
    public void setPayDataResult(ChannelPayDataResult payDataResult) {
        this.payDataResult = payDataResult;
    }

    @Override
    public void init(Activity act) {
        // The activity is stored even when act is null, which turns the event, pay and ad methods
        // below into warning-only no-ops.
        activity = act;
        if (act != null) {
            act.runOnUiThread(new InitTask(this));
        }
    }

    /** 展示Logo闪屏 **/
    @Override
    public void showLogoSplash(Activity act, String logoPath) {
        // Uses the passed activity, not the stored one, so this works before init; the same holds
        // for the privacy dialog and openReview.
        if (act != null) {
            act.runOnUiThread(new LogoSplashTask(this, act, logoPath));
        }
    }

    @Override
    public void showPrivacyPolicyDialog(Activity act,
                                        final UniPrivacyDialogListener privacyListener, List<UniPrivacyData> privacyDataList) {
        if (act != null) {
            act.runOnUiThread(new PrivacyPolicyDialogTask(this, act, privacyListener, privacyDataList));
        }
    }

    @Override
    public boolean openReview(final Activity act) {
        if (act == null) {
            UniSdkLog.w(tag, "openReview _act == null");
            return false;
        }
        // true means the task was posted, not that a review screen actually opened.
        act.runOnUiThread(new OpenReviewTask(this, act));
        return true;
    }

    @Override
    public void onRegisterFinish(UniGameData gameData) {
        // Like the other event methods, this returns after a warning when init has not stored an
        // activity, and the event is dropped.
        if (activity == null) {
            UniSdkLog.w(tag, "onRegisterFinish _act == null");
            return;
        }
        activity.runOnUiThread(new RegisterFinishTask(this, gameData));
    }

    @Override
    public void onLoginSuccess(UniPlatformData uniData) {
        if (activity == null) {
            UniSdkLog.w(tag, "onLoginSuccess _act == null");
            return;
        }
        activity.runOnUiThread(new LoginSuccessTask(this, uniData));
    }

    @Override
    public void onCreatRoleEvent(UniGameData gameData) {
        if (activity == null) {
            UniSdkLog.w(tag, "onCreatRoleEvent _act == null");
            return;
        }
        activity.runOnUiThread(new CreateRoleTask(this, gameData));
    }

    @Override
    public void onLevelUpEvent(UniGameData gameData) {
        if (activity == null) {
            UniSdkLog.w(tag, "onLevelUpEvent _act == null");
            return;
        }
        activity.runOnUiThread(new LevelUpTask(this, gameData));
    }

    @Override
    public void payStart(PayStartData orderData, UniGameData gameData) {
        if (activity == null) {
            UniSdkLog.w(tag, "payStart _act == null");
            return;
        }
        activity.runOnUiThread(new PayStartTask(this, orderData, gameData));
    }

    @Override
    public String getSubChannelId() {
        // Returns "" both when the quantity module is absent and when it returns null, so callers
        // never receive null.
        if (quantityTemplate == null) {
            return "";
        }
        String subChannelId = quantityTemplate.getSubChannelId();
        return subChannelId == null ? "" : subChannelId;
    }

    @Override
    public void onExitSdk(UniGameData gameData) {
        if (activity == null) {
            UniSdkLog.w(tag, "onExitSdk _act == null");
            return;
        }
        activity.runOnUiThread(new ExitSdkTask(this, gameData));
    }

    @Override
    public void onResume(Activity paramActivity) {
        if (activity == null) {
            UniSdkLog.w(tag, "onResume _act == null");
            return;
        }
        activity.runOnUiThread(new ResumeTask(this, paramActivity));
    }

    @Override
    public void onPayClientSuccess() {
        if (activity == null) {
            UniSdkLog.w(tag, "onPayClientSuccess _act == null");
            return;
        }
        // Game and channel ids fall back to "0" when they are not configured; the account and
        // server come from the UniPlatformData singleton.
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("uni_game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        paramMaps.put("uni_channel_id",
                PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        paramMaps.put("account_id", UniPlatformData.getInstance().getUniUserId());
        paramMaps.put("server_id", UniPlatformData.getInstance().getGameData().getServerId());
        paramMaps.put("version_code", FileUtils.getVersionCode(activity) + "");
        if (payDataResult != null) {
            paramMaps.put("order_id", payDataResult.getUniOrderId());
            paramMaps.put("amount", payDataResult.getMoney());
        }
        // ReportCheckListener receives the response and posts a RechargeReportTask when the answer
        // is positive, empty or cannot be parsed.
        WebTask wbTask = new WebTask(activity, new ReportCheckListener(this), 1);
        try {
            wbTask.addPart(paramMaps);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        wbTask.CheckNextUrl = false;
        wbTask.execute(UniSdkStaticContent.ADS_URL + UniSdkStaticContent.ADS_SHOULD_REPORT_RCG);
    }

    @Override
    public void initAd(final Activity paramActivity, UniAdParam adParam, UniAdInitListener adInitListener) {
        if (activity == null) {
            UniSdkLog.w(tag, "initAd _act == null");
            return;
        }
        // paramActivity is passed to the ad task, but the task itself runs on the UI thread of the
        // activity stored by init.
        activity.runOnUiThread(new InitAdTask(this, adParam, paramActivity, adInitListener));

    }

    @Override
    public void loadAdRewardVideo(UniAdParam adParam, UniAdLoadListener adLoadListener) {
        if (activity == null) {
            UniSdkLog.w(tag, "LoadAdRewardVideo _act == null");
            return;
        }
        // Loading and showing reward videos are separate tasks, so a video is normally loaded
        // through this call before showAdRewardVideo asks for it.
        activity.runOnUiThread(new LoadAdRewardVideoTask(this, adParam, adLoadListener));
    }

    @Override
    public void showAdRewardVideo(UniAdParam adParam, UniAdRewardVideoListener adRewardVideoListener) {
        if (activity == null) {
            UniSdkLog.w(tag, "showAdRewardVideo _act == null");
            return;
        }
        activity.runOnUiThread(new ShowAdRewardVideoTask(this, adParam, adRewardVideoListener));
    }
}

package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;

import java.util.List;

//扩展模板
public interface IUniCoreExtendsTemplate extends IUniCommonExtendsTemplate {
    //显示Logo闪屏
    void showLogoSplash(Activity activity, String assetsImageName);
    //显示隐私政策Dialog
    void showPrivacyPolicyDialog(Activity activity, UniPrivacyDialogListener listener, List<UniPrivacyData> dataList);
}

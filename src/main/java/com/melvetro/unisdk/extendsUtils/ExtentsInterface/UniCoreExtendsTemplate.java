/*
 * Base for core extensions: common hooks default to no-ops, while the logo splash from an asset
 * image and the privacy-policy dialog must be implemented by each subclass.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.extendsUtils.Listener.UniPrivacyDialogListener;

import java.util.List;

//扩展模板
public abstract class UniCoreExtendsTemplate  extends UniCommonExtendsTemplate implements IUniCoreExtendsTemplate {
    @Override
    public abstract void showLogoSplash(Activity activity, String assetsImageName);
    @Override
    public abstract void showPrivacyPolicyDialog(Activity activity, UniPrivacyDialogListener listener, List<UniPrivacyData> dataList);
}

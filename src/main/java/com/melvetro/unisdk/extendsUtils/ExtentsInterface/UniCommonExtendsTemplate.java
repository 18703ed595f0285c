/*
 * Gives every hook of the common contract an empty body, so subclasses override only the login,
 * role, payment, exit and resume events they care about; being abstract, it is used only through a
 * subclass.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.data.PayStartData;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPlatformData;

//模板
public abstract class UniCommonExtendsTemplate implements IUniCommonExtendsTemplate {

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void onLoginSuccess(UniPlatformData data) {

    }

    @Override
    public void onRegisterFinish(UniGameData data) {

    }

    @Override
    public void onCreatRoleEvent(UniGameData data) {

    }

    @Override
    public void onLevelUpEvent(UniGameData data) {

    }

    @Override
    public void payStart(PayStartData payData, UniGameData roleData) {

    }

    @Override
    public void onPayClientSuccess() {

    }

    @Override
    public void onExitSdk(UniGameData data) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public boolean openReview(Activity activity) {
        // Returns false by default, so review mode is off unless a subclass overrides this.
        return false;
    }
}

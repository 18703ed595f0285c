package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

import android.app.Activity;

import com.melvetro.unisdk.data.PayStartData;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPlatformData;

//扩展模板
public interface IUniCommonExtendsTemplate {
    //初始化
    void init(Activity activity);
    //登录成功
    void onLoginSuccess(UniPlatformData data);
    //注册完成（创建用户完成)
    void onRegisterFinish(UniGameData data);
    //创建角色
    void onCreatRoleEvent(UniGameData data);
    //角色升级
    void onLevelUpEvent(UniGameData data);
    //开始支付
    void payStart(PayStartData payData, UniGameData roleData);
    //支付客户端返回成功(客户端成功不代表支付成功)
    void onPayClientSuccess();
    //退出
    void onExitSdk(UniGameData roleData);
    //Activity恢复
    void onResume(Activity activity);
    //是否开启审核模式
    boolean openReview(Activity activity);
}

package com.melvetro.unisdk.extendsUtils.Data;

//广告平台
public enum UniAdPlatform {
    //穿山甲
    CSJ,
    //优量汇
    YLH
}

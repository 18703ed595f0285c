package com.utils;

/**
 * 游戏侧共用的标志。
 */
public class FGCodeContent {

	// 微信分享是否在进行中，回调后置回 false
	public static boolean WECHAT_SEND_FLAG = false;
}

/*
 * Declares the Java side of calls into the native game library. Every member except getInstance is
 * a static native method that passes a platform event to the game: SDK init, login, logout,
 * network change, voice input, back key, screen size, sharing result, guest upgrade, unbinding or
 * identification status. These methods only work after the engine library is loaded; before that
 * they throw UnsatisfiedLinkError. getInstance lazily creates a single instance, though the static
 * native methods don't need one.
 */
package com.ralnorix.jz;

public class NativeInterface {
    private static NativeInterface m_sInstance = null;

    public static NativeInterface getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new NativeInterface();
        }

        return m_sInstance;
    }
    
    // 平台初始化
    static public native void InitedCallback(boolean resultOk);
    static public native void InitedCallback2(String resultOk);

    // 登录成功失败
    static public native void LoginSuccess();
	static public native void LoginFailed();
	static public native void IsPlatformYYB(boolean isYYB);
	// 网络变化
	static public native void NetworkChange(int iNetworkType);
	/**
	 * Unlike the other natives, this one returns a value, so Java code asks the game whether it is
	 * on Wi-Fi.
	 */
	static public native boolean IsWifiNetwork();

    // 语音初始化
	static public native void InitFinished(int code);
	static public native void InputDone(String strData);

	//退出游戏
	static public native void OnKeyDown();
    // 快速进入游戏
    public static native void QuickGame();
    
	//超级账号登出成功和失败回调
	static public native void  LogoutSuccess();
	static public native void  LogoutFailed();
	// 折叠屏
	static public native void ZheDieChangeCallback(int w,int h);
	
	public static native void WechatSendCallback(int errorcode);

	// 是否正在登录
	static public native void SetIsLogining(boolean is_login_flag);
	
	public static native void UpgradeGuestCallback(boolean is_success);

	public static native void UnbindSuccess();
	public static native void UnbindFailed();

	public static native void SetIdentificationStatus(boolean isIdentification);
}

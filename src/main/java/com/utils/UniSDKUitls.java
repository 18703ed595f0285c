/*
 * Singleton glue between the game and UniSdkOpenApi. Calls come in from the game, and results go
 * back as Messages to JniInterface.mHandler: what 1 is the login result, 3 and 4 are logout
 * results, and 7 is the login-busy flag. The init result is the exception; it goes back as a
 * Runnable queued on the Cocos2d GL thread. Login output stays in uid, osdkTicket and gameData
 * until resetSDK clears it. paySdk reads the role and server ids from the same gameData, so game
 * data must be filled in before paying.
 */
package com.utils;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.UniErrCode;
import com.ralnorix.jz.JniInterface;
import com.ralnorix.jz.NativeInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏与统一 SDK 之间的胶水：保存游戏数据和登录结果，把 SDK 的结果通过 JniInterface.mHandler 交给游戏
 */
public class UniSDKUitls {

	private static final String TAG = "FG";
	/** 登录失败时 what 1 的 arg1：JniInterface 弹 toast 后回调 LoginFailed */
	private static final int LOGIN_FAIL_TOAST = 2;
	private static UniSDKUitls instance = null;

	/**
	 * The one instance for the whole session. It is passed to both login and pay, so the SDK sees
	 * the same account and role data.
	 */
	private final UniGameData gameData = new UniGameData();
	private String uid = null;
	private String osdkTicket = null;
	private boolean switchFlag = false;

	public static UniSDKUitls GetInstance() {
		if (instance == null) {
			instance = new UniSDKUitls();
		}
		return instance;
	}

	public UniGameData getGameData() {
		return gameData;
	}

	/**
	 * Builds a fresh Message each time. mHandler must already exist when any SDK callback fires.
	 */
	private static void sendMessage(int what, int arg1, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		JniInterface.mHandler.sendMessage(msg);
	}

	/** 先过隐私协议，同意后初始化 SDK；初始化结果在 GL 线程交给 InitedCallback */
	public void initSdk() {
		// Captured once, so both nested callbacks use the activity that was current when initSdk
		// was called.
		final Activity activity = JniInterface.m_CrtActivity;
		// The SDK is initialised only after the user agrees. On disagree nothing else runs, so
		// InitedCallback is never called.
		UniSdkOpenApi.GetInstance().showPrivacyAgreement(activity, new UniPrivacyAgreementListener() {
			@Override
			public void onAgree() {
				UniSdkOpenApi.GetInstance().init(activity, new UniInitCallback() {
					@Override
					public void OnInitCallback(String msg, int code) {
						Log.i(TAG, "init result " + code + " " + msg);
						final boolean resultOk = code == UniErrCode.COMMON_SUCCESS;
						// NativeInterface is called on the GL thread through queueEvent, not on
						// the thread that delivered the SDK callback.
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								NativeInterface.InitedCallback(resultOk);
							}
						});
					}
				}, new UniLogoutCallback() {
					@Override
					public void OnLogoutCallback(String msg, int code) {
						Log.i(TAG, "logout result " + code + " " + msg);
						// Success posts what 3, and any other code posts what 4.
						JniInterface.mHandler.sendEmptyMessage(code == UniErrCode.COMMON_SUCCESS ? 3 : 4);
					}
				});
			}

			@Override
			public void onDisagree() {
				Log.i(TAG, "privacy disagree");
			}
		});
	}

	/** what 7 标记登录中；成功保存登录数据后发 what 1 arg1 1，失败发 what 1 和原因 */
	public void loginSdk(Activity activity) {
		Log.i(TAG, "loginSdk " + activity);
		// arg1 1 marks login as in progress. The callback sends arg1 0 once the result has been
		// handled, whether it succeeded or failed.
		sendMessage(7, 1, null);
		UniSdkOpenApi.GetInstance().UniLogin(gameData, new UniLoginCallback() {
			@Override
			public void OnLoginCallback(String msg, int code) {
				if (code == UniErrCode.COMMON_SUCCESS) {
					try {
						JSONObject data = new JSONObject(msg);
						// getString throws when uni_user_id is missing, which ends in the catch as
						// a data error. The ticket is optional; optString gives "" when it is
						// absent.
						uid = data.getString("uni_user_id");
						osdkTicket = data.optString("ticket");
						// Login data is stored before what 1 is sent, so the handler already sees
						// the account.
						gameData.setAccountId(uid);
						gameData.setLoginData(msg);
						sendMessage(1, 1, null);
					} catch (JSONException e) {
						// uid keeps its previous value here, because getString threw before the
						// assignment.
						sendMessage(1, LOGIN_FAIL_TOAST, "登录数据错误");
					}
				} else {
					// The SDK's message text becomes the failure reason that is shown.
					sendMessage(1, LOGIN_FAIL_TOAST, msg);
				}
				// Runs after every outcome and clears the busy flag.
				sendMessage(7, 0, null);
			}
		});
	}

	/** price 取整为 SDK 的金额，角色和区服取自游戏数据，extra 作为透传数据 */
	public void paySdk(float price, String productId, String productName, String productDesc, String orderTitle,
			String extra) {
		Log.i(TAG, "paySdk " + orderTitle);
		// The (int) cast truncates, so a price of 6.99 becomes 6.
		UniSdkOpenApi.GetInstance().UniPay((int) price, "", productId, productName, productDesc,
				gameData.getRoleId(), gameData.getServerId(), extra, 1, gameData, new UniPayCallback() {
					@Override
					public void OnPayCallback(String msg, int code) {
						// The result is only logged; nothing is sent to the game from here.
						Log.i(TAG, "pay result " + code + " " + msg);
					}
				});
	}

	public String getUid() {
		return uid;
	}

	public String getOsdkTicket() {
		return osdkTicket;
	}

	public String getOpId(Activity activity) {
		// Each of these getters reads one key from the SDK configuration for the given activity.
		return UniSdkOpenApi.GetInstance().getUniConfig(activity, "op_id");
	}

	public String getGameOpId(Activity activity) {
		return UniSdkOpenApi.GetInstance().getUniConfig(activity, "game_op_id");
	}

	public String getPrivacyUrl(Activity activity) {
		return UniSdkOpenApi.GetInstance().getUniConfig(activity, "privacy_url");
	}

	public String getAgreementUrl(Activity activity) {
		return UniSdkOpenApi.GetInstance().getUniConfig(activity, "agreement_url");
	}

	public String getThreeSDKUrl(Activity activity) {
		return UniSdkOpenApi.GetInstance().getUniConfig(activity, "three_sdk_url");
	}

	public boolean isSwtich() {
		return switchFlag;
	}

	public void setSwtich(boolean flag) {
		switchFlag = flag;
	}

	/** 清掉登录结果 */
	public void resetSDK() {
		// Only login output is cleared; switchFlag and the role and server data in gameData are
		// kept.
		uid = null;
		osdkTicket = null;
		gameData.setAccountId(null);
		gameData.setLoginData(null);
	}
}

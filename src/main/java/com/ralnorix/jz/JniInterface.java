/*
 * Bridges a cocos native game layer and Android: native code calls these static methods to drive
 * SDK login, payment, logout and event reporting, and to read device, network and version data.
 * Reporting setters fill the shared game-data object kept by UniSDKUitls, and the event methods
 * later send that same object, so setters should run before the matching event. Results come back
 * through mHandler, which maps message codes to NativeInterface calls queued on the GL thread.
 * Version helpers read files in app-private storage, and device ids are built from a random id
 * kept in private preferences.
 */
package com.ralnorix.jz;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.ralnorix.permissions.XXPermissions;
import com.ui.FGEditTextDialog;
import com.utils.FGCodeContent;
import com.utils.MobileSignUtil;
import com.utils.UniSDKUitls;
import com.utils.UpdateVersionUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

import org.apache.commons.codec.digest.DigestUtils;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Static bridge between the cocos native side and the Android SDKs. Most methods dereference
 * m_CrtActivity, so setActivityContext or Init must run first. SDK work happens only when
 * mRalnorixChannel is 1; otherwise the getters return null and the callbacks do nothing.
 */
public class JniInterface {

	/**
	 * Set by setChannel and read on every call rather than cached, so a later change affects every
	 * call made after it.
	 */
	public static int mRalnorixChannel = 0;
	/**
	 * Read by getPhoneId, which writes "0" in its place when the value is null or empty.
	 */
	public static String mAndroidAdId = "";
	/**
	 * Empty until initAppPackageName runs with a non-null activity; getAppPackageName returns it
	 * unchanged.
	 */
	public static String mAppPackageNameString = "";
	/**
	 * Used by nearly every method and by the handler's toasts and dialogs; Init replaces it with
	 * the activity held by UpdateVersionUtils.
	 */
	public static Activity m_CrtActivity= null;
	/**
	 * Written only by setFGDebugFlag and read only by getFGDebugFlag.
	 */
	private static boolean isJumpByFGLauncher = false;
	private static boolean bSwitchUserFlag = false;
	/**
	 * Built lazily on the main thread by openAndroidEditText and reused afterwards, so it stays
	 * tied to the activity that was current at first use.
	 */
	static FGEditTextDialog mEditDialog = null;
	public static boolean launcherFormVivo = false; // 是否通过vivo启动游戏的标志  true 代表是通过vivo游戏中心启动 在不显示闪屏和更新
	// 这个是给cocos调的设置渠道号。
	public static void setChannel(int channel) {
		mRalnorixChannel = channel;
	}

	public static void setActivityContext(Activity ac) {
		m_CrtActivity = ac;
	}

	/**
	 * Returns at once; the login outcome is not returned to the caller.
	 */
	public static void Login() {
		Log.i("FG","Login");
		if (mRalnorixChannel == 1) {
			UniSDKUitls.GetInstance().loginSdk(m_CrtActivity);
		}
	}

	/**
	 * The log runs before the channel check, so every call is logged on every channel, but only
	 * channel 1 forwards the arguments to the SDK.
	 */
	public static void pay(float price, String productId, String productName, String productDesc, String orderTitle,
			String extra) {
		Log.i("FG",
				"JniInterface pay(price : " + price + ", productId : " + productId + ", productName : " + productName
						+ ", productDesc : " + productDesc + ", orderTitle : " + orderTitle + ", extra : " + extra
						+ ")");
		if (mRalnorixChannel == 1) {
			UniSDKUitls.GetInstance().paySdk(price, productId, productName, productDesc, orderTitle, extra);
		}
	}

	/**
	 * The activity is set before checkPermission because checkPermission dereferences
	 * m_CrtActivity. On other channels nothing is assigned, so setActivityContext must be called
	 * separately.
	 */
	public static void Init() {
		if (mRalnorixChannel == 1) {
			JniInterface.setActivityContext(UpdateVersionUtils.GetInstance().getCrtActivity());
			checkPermission();
			Log.i("FG", "JniInterface Init");
		}
	}

	public static void FGLog(String str) {
		Log.i("FG", str);
	}

	// 注销 切换账号
	public static void logout() {
		// Passes the shared game data so the SDK gets the current role fields along with the
		// logout.
		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().UniLogout(UniSDKUitls.GetInstance().getGameData());
		}
	}

	/**
	 * System.exit runs right after finish is requested, so later lifecycle callbacks of the
	 * activity may not run.
	 */
	public static void Finish() {
		m_CrtActivity.finish();
		System.exit(0);
	}

	public static void switchAccount() {
		// The switch flag is set before the logout; when the handler's what 3 branch runs
		// LogoutSuccess it sees the flag, clears it and starts a new login. resetSDK runs after
		// the logout call returns.
		if (mRalnorixChannel == 1) {
			UniSDKUitls.GetInstance().setSwtich(true);
			UniSdkOpenApi.GetInstance().UniLogout(UniSDKUitls.GetInstance().getGameData());
			UniSDKUitls.GetInstance().resetSDK();
		}
	}

	public static void onGameCheckVersionBegin() {
		Log.i("FG", "onGameCheckVersionBegin");
		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().onGameCheckVersionBegin();
		}
	}

	public static void onGameCheckVersionEnd(boolean isSuccessFlag) {
		// isSuccessFlag is only logged; the SDK call receives no result.
		Log.i("FG", "onGameCheckVersionEnd" + isSuccessFlag);
		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().onGameCheckVersionEnd();
		}
	}

	public static void onEnterLoginView() {
		Log.i("FG", "onEnterLoginView");
		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().onEnterLoginView();
		}
	}

	public static void onFirstRecharge() {
	}

	public static void onEnterGame() {
		Log.i("FG", "onEnterGame");

		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().onEnterGame(UniSDKUitls.GetInstance().getGameData());

		}
	}

	public static void onRegisterFinish() {
		Log.i("FG", "onRegisterFinish");
		if (mRalnorixChannel == 1) {
			Log.i("FG22","onRegisterFinish: " +  UniSDKUitls.GetInstance().getGameData().getAccountId());
			UniSdkOpenApi.GetInstance().onRegisterFinish(UniSDKUitls.GetInstance().getGameData());

		}
	}

	/**
	 * Each event method writes the event name into the shared game data's type field before
	 * sending it, so onCreatRole, onOpenMainPage, onLevelUp and onExitGame each overwrite what the
	 * previous one wrote.
	 */
	public static void onCreatRole() {
		Log.i("FG", "onCreatRole");
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! type = createRole");
			UniSDKUitls.GetInstance().getGameData().setData("type", "createRole");
			UniSdkOpenApi.GetInstance().onCreatRole(UniSDKUitls.GetInstance().getGameData());

		}
	}

	public static void onOpenMainPage() {
		Log.i("FG", "onOpenMainPage");
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! type = enterServer");

			UniSDKUitls.GetInstance().getGameData().setData("type", "enterServer");
			UniSdkOpenApi.GetInstance().onOpenMainPage(UniSDKUitls.GetInstance().getGameData());

		}
	}

	public static void onLevelUp() {
		Log.i("FG", "onLevelUp");
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! type = levelUp");
			UniSDKUitls.GetInstance().getGameData().setData("type", "levelUp");

			UniSdkOpenApi.GetInstance().onLevelUp(UniSDKUitls.GetInstance().getGameData());

		}
	}

	// 退出游戏
	public static void onExitGame() {
		Log.i("FG", "onExitGame");
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! type = exitServer");

			UniSDKUitls.GetInstance().getGameData().setData("type", "exitServer");
			UniSdkOpenApi.GetInstance().onExitGame(UniSDKUitls.GetInstance().getGameData());
		}

	}

	/**
	 * Like the other getters here, returns null off channel 1, so native callers must accept a
	 * null string.
	 */
	public static String getUid() {
		String strUid = null;
		if (mRalnorixChannel == 1) {
			strUid = UniSDKUitls.GetInstance().getUid();
		}
		return strUid;
	}

	public static String getOpId() {
		String strOpId = null;
		if (mRalnorixChannel == 1) {
			strOpId = UniSDKUitls.GetInstance().getOpId(m_CrtActivity);
		}
		return strOpId;
	}

	public static String getGameOpId() {
		String strGameOpId = null;
		Log.i("FG", "JniInterface getGameOpId");
		if (mRalnorixChannel == 1) {
			strGameOpId = UniSDKUitls.GetInstance().getGameOpId(m_CrtActivity);
			Log.i("FG", "gameOpId = " + strGameOpId);
		}
		return strGameOpId;
	}

	public static String getLoginData() {

		String strLoginData = null;
		if (mRalnorixChannel == 1) {
			strLoginData = UniSDKUitls.GetInstance().getGameData().getLoginData();
		}
		return strLoginData;
	}


	public static String getOsdkTicket() {
		String strOsdkTicket = null;
		if (mRalnorixChannel == 1) {
			strOsdkTicket = UniSDKUitls.GetInstance().getOsdkTicket();
		}
		return strOsdkTicket;
	}


	public static String getPrivacyUrl() {
		String strPrivacyUrl = null;
		Log.i("FG", "JniInterface getPrivacyUrl");
		if (mRalnorixChannel == 1) {
			strPrivacyUrl = UniSDKUitls.GetInstance().getPrivacyUrl(m_CrtActivity);
			Log.i("FG", "privacyUrl = " + strPrivacyUrl);
		}
		return strPrivacyUrl;
	}

	public static String getAgreementUrl() {
		String strAgreeUrl = null;
		Log.i("FG", "JniInterface getAgreementUrl");
		if (mRalnorixChannel == 1) {
			strAgreeUrl = UniSDKUitls.GetInstance().getAgreementUrl(m_CrtActivity);
			Log.i("FG", "agreementUrl = " + strAgreeUrl);
		}
		return strAgreeUrl;
	}

	public static String getThreeSDKUrl() {
		String threeSDK = null;
		Log.i("FG", "JniInterface getThreeSDKUrl");
		if (mRalnorixChannel == 1) {
			threeSDK = UniSDKUitls.GetInstance().getThreeSDKUrl(m_CrtActivity);
			Log.i("FG", "threeSDKUrl = " + threeSDK);
		}
		return threeSDK;
	}

	public static void setGameDataAccountId(String gameData) {
		if (mRalnorixChannel == 1) {
		}
	}

	public static String getGameDataAccountId() {

		String strGameDataAccountId = null;
		if (mRalnorixChannel == 1) {
			strGameDataAccountId = UniSDKUitls.GetInstance().getGameData().getAccountId();
		}
		return strGameDataAccountId;
	}

	public static void setGameDataServerId(String gameData) {
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! serverId = " + gameData);
			UniSDKUitls.GetInstance().getGameData().setServerId(gameData);
		}
	}

	public static void setGameDataServerName(String gameData) {
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! serverName = " + gameData);
			UniSDKUitls.GetInstance().getGameData().setServerName(gameData);
		}
	}

	public static void setGameDataRoleId(String gameData) {
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! roleId = " + gameData);
			UniSDKUitls.GetInstance().getGameData().setRoleId(gameData);
		}
	}

	/**
	 * Stores the role id only when the SDK config reports channel_id "1034". The config value goes
	 * through String.valueOf, so a null value becomes the text null and does not match. The
	 * activity comes from UpdateVersionUtils, not m_CrtActivity.
	 */
	public static void setGameDataPlayerRoleId(String gameData) {
		if (mRalnorixChannel == 1) {
			if ("1034".equals(
					String.valueOf(UniSdkOpenApi.GetInstance().getUniConfig(UpdateVersionUtils.GetInstance().getCrtActivity(), "channel_id")))) {
				Log.i("FG", "Commit Player Data!!! roleId = " + gameData);
				UniSDKUitls.GetInstance().getGameData().setRoleId(gameData);
			}
		}
	}

	public static void setGameDataRoleCreateTime(String gameData) {
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! roleCTime = " + gameData);
			UniSDKUitls.GetInstance().getGameData().setData("roleCTime", gameData);
		}
	}

	// key: SDK_RPT_GENDER
	// SDK_RPT_COMBAT
	// SDK_RPT_VIP
	// SDK_RPT_BALANCE
	// SDK_RPT_GUILD_ID
	// SDK_RPT_GUILD_NAME
	// SDK_RPT_GUILD_ROLE_ID
	// SDK_RPT_GUILD_ROLE_NAME
	// SDK_RPT_FRIENDS
	// SDK_RPT_RANK
	// SDK_RPT_PROFESSION_ID
	// SDK_RPT_PROFESSION
	public static void setGameData(String key, String value) {
		Log.i("FG", "Commit Data!!! setGameData : key = " + key + ", value = " + value);
		if (mRalnorixChannel == 1) {

			if (key.equals("SDK_RPT_GENDER")) {
				UniSDKUitls.GetInstance().getGameData().setData("gender", value);
			} else if (key.equals("SDK_RPT_COMBAT")) {
				UniSDKUitls.GetInstance().getGameData().setData("power", value);
			} else if (key.equals("SDK_RPT_VIP")) {
				UniSDKUitls.GetInstance().getGameData().setData("vip", value);
			} else if (key.equals("SDK_RPT_BALANCE")) {
				UniSDKUitls.GetInstance().getGameData().setData("balance", value);
			} else if (key.equals("SDK_RPT_GUILD_ID")) {
				UniSDKUitls.GetInstance().getGameData().setData("partyid", value);
			} else if (key.equals("SDK_RPT_GUILD_NAME")) {
				UniSDKUitls.GetInstance().getGameData().setData("partyname", value);
			} else if (key.equals("SDK_RPT_GUILD_ROLE_ID")) {
				UniSDKUitls.GetInstance().getGameData().setData("partyroleid", value);
			} else if (key.equals("SDK_RPT_GUILD_ROLE_NAME")) {
				UniSDKUitls.GetInstance().getGameData().setData("partyrolename", value);
			} else if (key.equals("SDK_RPT_FRIENDS")) {
				UniSDKUitls.GetInstance().getGameData().setData("friendlist", value);
			} else if (key.equals("SDK_RPT_RANK")) {
				UniSDKUitls.GetInstance().getGameData().setData("ranking", value);
			} else if (key.equals("SDK_RPT_PROFESSION_ID")) {
				UniSDKUitls.GetInstance().getGameData().setData("professionid", value);
			} else if (key.equals("SDK_RPT_PROFESSION")) {
				UniSDKUitls.GetInstance().getGameData().setData("profession", value);
			}
		}
	}

	public static void setGameDataRoleName(String gameData) {
		if (mRalnorixChannel == 1) {
			Log.i("FG", "Commit Data!!! roleName = " + gameData);
			UniSDKUitls.GetInstance().getGameData().setRoleName(gameData);
		}
	}

	public static void setGameDataRoleLevel(String gameData) {
		if (mRalnorixChannel == 1) {
			UniSDKUitls.GetInstance().getGameData().setRoleLevel(gameData);
			Log.i("FG", "roleLevel = " + gameData);
		}
	}

	public static void openFloatWindow() {

		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().ShowFloatBtn();
		}
	}

	public static void closeFloatWindow() {
		if (mRalnorixChannel == 1) {
			UniSdkOpenApi.GetInstance().HideFloatBtn();
		}
	}

	// 确认是否退出游戏
	public static void showQuitConfirmDialog() {
	}

	/**
	 * No channel check guards this call, unlike the other SDK calls.
	 */
	public static void JumpToBBS() {

		UniSdkOpenApi.GetInstance().jumpToForum();
	}

	// vivo渠道 游戏界面点击返回键实现跳转至vivo游戏中心
	public static void JumpVivoGameCenter() {
		String packageName = m_CrtActivity.getPackageName();
		// The package name goes into both pkgName and the t_from tag; for package a.b the URI ends
		// with pkgName=a.b&t_from=Privilege_a.b.
		String j_venderUri = "vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + packageName + "&t_from=Privilege_" + packageName;
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(j_venderUri));
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果跳转页面的task存在就直接使用栈顶的activity
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 启动一个task栈
		m_CrtActivity.startActivity(it);
	}


	// 判断是否通过vivo游戏中心启动
	public static boolean isLauncherFromVivoGameCenter() {
		return launcherFormVivo;
	}

	/**
	 * True exactly when mRalnorixChannel is 1.
	 */
	public static boolean getLogoutWithLoginFlag() {
		boolean bFlag = false;

		if (mRalnorixChannel == 1) {
			bFlag = true;
		}
		return bFlag;
	}

//双指平移
	public static void setMultiTouchesFlagEnable(boolean flag){
	}

	// 判断当前网络是否是wifi
	public static boolean isWifiNetwork() {
		boolean bWifi = false;
		ConnectivityManager connManager = (ConnectivityManager) m_CrtActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null when the device has no Wi-Fi type; that case counts as not
		// connected.
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mWifi != null && mWifi.isConnected()) {
			bWifi = true;
		}
		return bWifi;
	}

	public static void quitApp() {
		// Kills the process directly, without asking the activity to finish as Finish does.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that initialises this class.
	 * Branches that reach native code wrap the call in queueEvent so it runs on the GL renderer
	 * thread, while toasts and the dialog stay on this handler's thread.
	 */
	public static Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			// what 2 expects msg.obj to be the input String; it is copied into a final local so
			// the Runnable can capture it.
			if (msg.what == 2) {
				final String inputStr = (String) msg.obj;
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

					@Override
					public void run() {
						NativeInterface.InputDone(inputStr);
					}
				});
			} else if (msg.what == 3) {

				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

					@Override
					public void run() {

						NativeInterface.LogoutSuccess();
						// Runs after LogoutSuccess on the GL thread. If switchAccount set the
						// flag, it is cleared and the SDK login opens again, so an account switch
						// becomes logout followed by login.
						if ( UniSDKUitls.GetInstance().isSwtich()) {
							UniSDKUitls.GetInstance().setSwtich(false);
							UniSDKUitls.GetInstance().loginSdk(m_CrtActivity);
						}
					}
				});
			} else if (msg.what == 4) {

				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

					@Override
					public void run() {
						NativeInterface.LogoutFailed();
					}
				});
			} else if (msg.what == 5) {
				Log.i("FG", "handler wechat_callback");
				// The send flag is cleared on the handler thread before the native callback runs;
				// arg1 is forwarded as the error code unchanged.
				FGCodeContent.WECHAT_SEND_FLAG = false;
				final int errorCode = msg.arg1;
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						NativeInterface.WechatSendCallback(errorCode);
					}
				});
			}else if (msg.what == 6) {
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						NativeInterface.QuickGame();
					}
				});
			} else if (msg.what == 7) {
				// arg1 of 1 marks login as in progress; any other value marks it as not.
				if (msg.arg1 == 1) {
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
						@Override
						public void run() {
							NativeInterface.SetIsLogining(true);
						}
					});
				}else {
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						@Override
						public void run() {
							NativeInterface.SetIsLogining(false);
						}
					});
				}

			}  else if (msg.what == 1) {
				if (msg.arg1 == 1) { // 登录成功
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						@Override
						public void run() {
							NativeInterface.LoginSuccess();
						}
					});
				} else {
					// arg1 2, 3, 4 and 6 show msg.obj as a long toast; 5 shows a dialog that can't
					// be cancelled and whose only button exits the process. These branches call
					// msg.obj.toString(), so obj must be non-null for them. Every failure code
					// then logs and queues LoginFailed.
					if (msg.arg1 == 2 || msg.arg1 == 3 || msg.arg1 ==4) {
						Toast.makeText(m_CrtActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
					} else if (msg.arg1 ==5) {
						new AlertDialog.Builder(m_CrtActivity).setMessage(msg.obj.toString())
								.setPositiveButton("退出", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										System.exit(0);
									}
								}).setCancelable(false).create().show();
					} else if (msg.arg1 ==6) {
						Toast.makeText(m_CrtActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					Log.d("unisdk JniInterface", "" + msg.arg1); // 登录失败
					if (msg.obj != null) {
						Log.d("unisdk JniInterface", msg.obj.toString());
					}
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						@Override
						public void run() {
							NativeInterface.LoginFailed();
						}
					});
				}
			} else if (msg.what == 22) {

				int instruction1 = msg.arg1;
				int instruction2 = msg.arg2;
				Log.i("FGSCREEN1",String.valueOf(instruction1));
				Log.i("FGSCREEN2",String.valueOf(instruction2));
				// Unlike the other branches, this calls native code directly on the handler thread
				// instead of through queueEvent.
				NativeInterface.ZheDieChangeCallback(msg.arg1,msg.arg2); //上下屏幕翻转

			}

		};
	};

	public static void openAndroidEditText(String valueStr, String colorCode) {

		// Dialogs must be created and shown on the UI thread, so the work is posted to the main
		// looper; later calls only reset the dialog's value and show it again.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {

				if (mEditDialog == null) {
					mEditDialog = new FGEditTextDialog(m_CrtActivity);
					mEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				}
				Log.i("FG", "valueStr = " + valueStr);
				mEditDialog.setValueStr(valueStr);
				mEditDialog.show();
			}
		});

	}
//本地版本号
	public static String getLocalVersion() {
		Log.i("FG", "coming into JniInterface getLocalVersion..");
		String strVersion = "";
		try {
			// Reads the whole private file in 512-byte chunks and trims it. A missing file or
			// blank content falls back to the package versionName. On another IOException
			// strVersion is still empty, so it falls back too.
			FileInputStream inStream = m_CrtActivity.openFileInput("version_file");
			byte[] buffer = new byte[512];

			ByteArrayOutputStream bout = new ByteArrayOutputStream();

			int len;
			while ((len = inStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);

			}
			inStream.close();
			bout.close();
			// new String(byte[]) uses the platform default charset, which on Android is UTF-8.
			strVersion = new String(bout.toByteArray());
			strVersion = strVersion.trim();

		} catch (java.io.FileNotFoundException e) {
			Log.e("FG", "version file not found. maybe the version is the latest.");
			return getAppVersionName();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		if (strVersion.equals("")) {
			Log.i("FG", "JniInterface getLocalVersion..strVersion.equals null ,"+" return appversion");
			strVersion = getAppVersionName();

		}
		else {
			Log.i("FG", "JniInterface . localVersion = " + strVersion);
		}
		return strVersion;
	}
//资源版本号
	public static String getResVersion() {
		// Same read as getLocalVersion but from version_package_file and with no fallback: a
		// missing or unreadable file gives the empty string.
		String strVersion = "";
		try {
			FileInputStream inStream = m_CrtActivity.openFileInput("version_package_file");
			byte[] buffer = new byte[512];

			ByteArrayOutputStream bout = new ByteArrayOutputStream();

			int len;
			while ((len = inStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			inStream.close();
			bout.close();
			strVersion = new String(bout.toByteArray());
			strVersion = strVersion.trim();

		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		Log.i("FG", "JniInterface.resVersion = " + strVersion);
		return strVersion;
	}

	private static String getAppVersionName() {

		// Stays null only when the package lookup throws NameNotFoundException.
		String versionName = null;
		try {
			versionName = m_CrtActivity.getPackageManager().getPackageInfo(m_CrtActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void openURL(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// If no app can handle the URI, startActivity throws ActivityNotFoundException, which this
		// method does not catch.
		m_CrtActivity.startActivity(intent);
	}

	public static void OnNativeProcessCrashed() {
		Log.v("JniInterface", "OnNativeProcessCrashed");


	}

	public static void JumpToGameActivity() {

	}

	public static String getAppPackageName() {
		Log.i("FG", "getAppPackageName = " + mAppPackageNameString);
		return mAppPackageNameString;
	}

	public static void initAppPackageName() {
		// Must run before getAppPackageName, otherwise that method returns the empty default.
		if (m_CrtActivity != null) {
			mAppPackageNameString = m_CrtActivity.getPackageName();
		}

	}

	public static boolean CheckNetworkEnabled() {
		boolean isNetworkEnabled = false;

		// Get Connectivity Manager
		ConnectivityManager manager = (ConnectivityManager) m_CrtActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Mobile is checked first, then Wi-Fi, and either one connected gives true. Other network
		// types are not queried and yield false.
		NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (gprs != null && gprs.isConnected())
			// GPRS is connected
			isNetworkEnabled = true;
		else if (wifi != null && wifi.isConnected()) {
			// WIFI is connected
			isNetworkEnabled = true;
		} else {
			// Neither network is connected
		}

		return isNetworkEnabled;
	}

	private static TelephonyManager tm;
	private static String FG_SPSDK_TAG = "FG";

	// 唯一渠道表示
	public static String getDeviceUniqueId() {
		// Concatenates the persisted custom id, ANDROID_ID and Build.SERIAL, then returns their
		// MD5 as 32 lowercase hex characters. A null part becomes the text null in the
		// concatenation. The result changes if the stored custom id is regenerated.
		String deviceId = getDeviceId();
		String androidId = getAndroidId();
		String serialNum = getSerialNum();

		String tmpStr = deviceId + androidId + serialNum;
		byte[] contentBytes = MobileSignUtil.getContentBytes(tmpStr, "UTF-8");
		String uniqueId = DigestUtils.md5Hex(contentBytes);
		Log.i(FG_SPSDK_TAG, "uniqueId = " + uniqueId);
		return uniqueId;
	}

	public static String getPhoneId() {
		// Builds deviceId_mac_adId. getMacAddress returns an empty string, so the middle part is
		// always 0; with no ad id the result looks like <deviceId>_0_0.
		StringBuffer phoneId = new StringBuffer();
		// 通过Android原生方式获取deviceId（非IMEI）
		String deviceId = getDeviceId();
		phoneId.append(deviceId);
		// 获取macAddress
		String macAddress = getMacAddress();
		if (macAddress == null || macAddress.isEmpty()) {
			macAddress = "0";
		}
		phoneId.append("_" + macAddress);
		// 获取广告Id
		String adId = mAndroidAdId;
		if (adId == null || adId.isEmpty()) {
			adId = "0";
		}
		phoneId.append("_" + adId);
		Log.i(FG_SPSDK_TAG, "JniInterface getPhoneId 调用" + phoneId);

		return phoneId.toString();
	}

	private static String getDeviceId() {
		return GetCustomDeviceId();
	}

	public static String GetCustomDeviceId() {
		// Generated once and then persisted: the current milliseconds followed by
		// random.nextInt(999999) + 100000, which lies in 100000..1099998, so the suffix has 6 or 7
		// digits (nextInt 5 gives 100005). Later calls read the stored value, so the id stays the
		// same until the preferences are cleared.
		String strId = getSharedData("deviceID");
		if (strId == null || strId.equals("")) {

			String strRandom = "" + System.currentTimeMillis();
			Random random = new Random();
			String str = "" + (random.nextInt(999999) + 100000);
			strId = strRandom + str;
			commitSharedData("deviceID", strId);
		}

		Log.i(FG_SPSDK_TAG, "JniInterface GetCustomDeviceId " + strId);
		return strId;
	}

	private static String getAndroidId() {
		// Empty when no activity is set; otherwise it is whatever Settings.Secure returns, which
		// may be null.
		String androidId = "";

		if (m_CrtActivity != null) {
			androidId = Settings.Secure.getString(m_CrtActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return androidId;
	}

	private static String getMacAddress() {
		return "";
	}

	private static String getSerialNum() {
		String serialNumber = Build.SERIAL;
		// null is replaced by the empty string so getDeviceUniqueId does not append the text null
		// for this part.
		if (serialNumber == null) {
			serialNumber = "";
		}
		return serialNumber;
	}

	public static void setFGDebugFlag(boolean flag) {
		isJumpByFGLauncher = flag;
	}

	public static boolean getFGDebugFlag() {
		return isJumpByFGLauncher;
	}

	private void Callback(int callbackFlag) {
		Log.i("FG", "coming into WXcallback");
		// Does directly on the calling thread what handler message 5 does through queueEvent.
		FGCodeContent.WECHAT_SEND_FLAG = false;
		NativeInterface.WechatSendCallback(callbackFlag);
	}

	public static void JumpToCheckVersionFromGame() {

		// On the main looper, it restarts CheckVersionActivity with nologo=true and CLEAR_TOP,
		// then sends message 6 so the handler queues NativeInterface.QuickGame on the GL thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {

				Intent intent = new Intent(m_CrtActivity, CheckVersionActivity.class);
				intent.putExtra("nologo", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				m_CrtActivity.startActivity(intent);
				JniInterface.mHandler.sendEmptyMessage(6);
			}
		});

	}

	public static void BeforeCheckVersion() {
		Log.i("FG", "BeforeCheckVersion");

		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// Hands m_CrtActivity to UpdateVersionUtils on the main thread before the
				// pre-check starts, so the helper works with the current activity.
				UpdateVersionUtils.GetInstance().setCrtActivity(m_CrtActivity);
				UpdateVersionUtils.GetInstance().beforeCheckVersion();
			}
		});

	}

	public static String GetCheckVersionUrlSuffix() {
		Log.i("FG", "GetCheckVersionUrlSuffix");
		// Runs on the caller's thread, unlike BeforeCheckVersion and HandleCheckVersionResult,
		// which post to the main looper.
		String strUrl = UpdateVersionUtils.GetInstance().GetCheckVersionSuffixUrl();

		return strUrl;
	}

	public static void HandleCheckVersionResult(final String strResult) {

		// Returns immediately; UpdateVersionUtils processes the result later on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {

				Log.i("FG", "HandleCheckVersionResult = " + strResult);
				UpdateVersionUtils.GetInstance().HandleCheckVersionResult(strResult);
			}
		});

	}

	public static boolean GetUpdateFinished() {
		Log.i("FG", "GetUpdateFinished");
		return UpdateVersionUtils.GetInstance().isCheckVersionFinished();
	}

	// true when the local version is missing or equals the remote one
	public static boolean CompareVersionCode(String strRemoteVersion) {
		boolean isSameVersion = true;
		// The activity is set first so UpdateVersionUtils reads the local version with the current
		// activity. For example, remote 1.0.2 against local 1.0.1 gives false, and an empty local
		// version gives true. A null remote with a non-empty local version throws.
		UpdateVersionUtils.GetInstance().setCrtActivity(m_CrtActivity);
		String strLocalVersion = UpdateVersionUtils.GetInstance().getLocalVersion();
		if (strLocalVersion == null || strLocalVersion.equals("")) {
			isSameVersion = true;
		} else {
			if (strRemoteVersion.equals(strLocalVersion)) {
				isSameVersion = true;
			} else {
				isSameVersion = false;
			}
		}
		return isSameVersion;
	}

	public static void bindIdentification(String type, String platform) {
	}
	/**
	 * Every branch ends in initSdk. The API 23 check, the target SDK check and the storage
	 * permission test change only the log message. If the package lookup fails, the target stays 0
	 * and the pre-23 branch runs.
	 */
	public static void checkPermission(){
		int build_version_int = Build.VERSION.SDK_INT; //19 --> 4.4
		PackageInfo packageInfo = null;
		try {
			packageInfo = m_CrtActivity.getPackageManager().getPackageInfo(m_CrtActivity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int target_version_int = 0;
		if (packageInfo != null)
			target_version_int = packageInfo.applicationInfo.targetSdkVersion;

		if (build_version_int >= Build.VERSION_CODES.M && target_version_int >= Build.VERSION_CODES.M) {
			boolean writeExternal = XXPermissions.isHasPermission(m_CrtActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (!writeExternal){
				UniSDKUitls.GetInstance().initSdk();
				Log.i("FG", "has no permission but granted callback initSdk");
			}else {
				UniSDKUitls.GetInstance().initSdk();
				Log.i("FG", "has permission initSdk");
			}
		} else {
			UniSDKUitls.GetInstance().initSdk();
			Log.i("FG", "android api < 23");
		}
	}

	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			// /proc/<pid>/cmdline separates arguments with NUL bytes, so the first line holds the
			// name plus trailing NULs, which trim removes because they are at or below the space
			// character. Any error returns null.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Preferences file is private. commit writes synchronously on the calling thread, so
	 * the value is on disk before the next read.
	 */
	private static void commitSharedData(String strKey, String strValue) {
		// Uses the same preferences file name as getSharedData; if the two differed,
		// GetCustomDeviceId would create a new id on every call.
		SharedPreferences sp = m_CrtActivity.getSharedPreferences("Phonecool", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(strKey, strValue);
		editor.commit();
	}
	private static String getSharedData(String strKey) {
		SharedPreferences sp = m_CrtActivity.getSharedPreferences("Phonecool", Context.MODE_PRIVATE);
		// Null when the key is absent, which GetCustomDeviceId treats as an id not yet generated.
		return sp.getString(strKey, null);
	}
}

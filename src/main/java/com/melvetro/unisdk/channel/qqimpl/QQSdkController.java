/*
 * Singleton holding the QQ/YSDK channel state that drives login and payment through the game
 * server. For login, login posts LoginRunnable to the UI thread, and LoginCallback fills the token
 * fields and sends TASK_ID_LOGIN. onWebTaskFinish then sets loggedIn and uniUserId from the
 * server's reply. Payment is a chain of WebTasks, all answered in onWebTaskFinish: startPay, then
 * the balance query, then the order request if the balance covers amount times rate, then the pay
 * request. A pay reply of 1004 loops back to the balance query. Each request reads the fields set
 * by init, login and startPay directly, so those calls must come first.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.IniReader;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.login.IYsdkLoginController;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class QQSdkController implements WebTaskListener
{
    /**
     * Also used as the log tag by LoginCallback.
     */
    String logTag = "QQSdk";
    /**
     * Set by init. Login, the dialogs and every WebTask use it, so init must run before any of
     * them.
     */
    Activity activity = null;
    /**
     * Set by LoginCallback on a YSDK success, and told onGameLoginSuccess once the server accepts
     * the login.
     */
    IYsdkLoginController loginController;
    boolean loginInProgress = false;
    /**
     * Makes YSDKApi.init and start, and the init-result callback, happen once per process.
     */
    boolean initialized = false;
    /**
     * Credentials copied from YSDK's login result by LoginCallback. The balance and pay requests
     * send them as openkey, account_type, ysdk_url, openid, pf, pfkey and pay_token.
     */
    String accessToken;
    String accountType;
    String ysdkUrl;
    String openId;
    String pf;
    String pfKey;
    /**
     * Server-side user id from the login reply. It stays empty until a login succeeds and is sent
     * as uni_user_id in the order request.
     */
    private String uniUserId = "";
    /**
     * Payment details set by startPay, then sent in the order request; productName also appears in
     * the success dialog. orderId comes from the order reply.
     */
    private String customData;
    private String orderId;
    private String productId;
    private String productName;
    String payToken;
    /**
     * Set by startPay. The order request and order reply read the role, server and account ids
     * from it.
     */
    UniGameData gameData = null;
    /**
     * Becomes true only after a login reply with ret 0 and data. Logout and every login failure
     * path set it to false, and startPay refuses to pay while it is false.
     */
    public boolean loggedIn = false;
    /**
     * Amount from startPay, sent unchanged as the order amount. The balance check multiplies it by
     * the server's rate.
     */
    private int payAmount = 10;
    private int loginPlatform = -1;

    private SelectPlatformDialog selectDialog = null;

    private static QQSdkController instance;

    private QQSdkController(){}

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static QQSdkController getInstance(){
        if(instance==null){
            instance = new QQSdkController();
        }
        return instance;
    }

    private boolean queryPending = false;

    public final void setLoginPlatform(int platform){
        loginPlatform = platform;
    }

    /**
     * Hands activity results to YSDK unchanged.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UniSdkLog.d(logTag,"onActivityResult");
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    // QQ上报数据
    public static void reportRoleInfo(UniGameData gamedata){
        // Role level and roleCTime are parsed with Long.parseLong, so a missing or non-numeric
        // value throws NumberFormatException out of this method before anything is reported. Last
        // login time is passed as -1 and vip as null.
        String serverId = gamedata.getServerId();
        String serverName = gamedata.getServerName();
        String roleId = gamedata.getRoleId();
        String roleName = gamedata.getRoleName();
        long roleLevel = Long.parseLong(gamedata.getRoleLevel());
        String roleCTime = gamedata.getData("roleCTime");
        long roleLTime = -1;
        String vip = null;
        YSDKApi.reportGameRoleInfo(serverId, serverName, roleId, roleName, Long.parseLong(roleCTime), roleLevel, roleLTime, vip);
    }

    /**
     * gameData and the amount are stored before the login check, so even a refused payment
     * overwrites them. The product fields are stored only when logged in.
     */
    public final void startPay(int amount,String productId,String productName,String customerInfo,UniGameData gameData) {
        this.gameData = gameData;
        payAmount = amount;
        UniSdkLog.d(logTag,"钱数："+amount);
        if(!loggedIn){//没有登陆
            UniListenerManager.getInstance().CallPayResult("尚未登录", UniErrCode.PAY_FAILED);
            return;
        }
        this.productId = productId;
        this.productName = productName;
        this.customData = customerInfo;
        // Starts the payment chain. The balance reply decides whether an order is requested.
        queryBalance();
    }

    public final void init(Activity activity)
    {
        this.activity = activity;
        // A repeated init only updates the activity.
        if (this.initialized){
            return;
        }
        YSDKApi.init();
        YSDKApi.start();
        UniListenerManager.getInstance().CallInitResult("初始化成功", UniErrCode.COMMON_SUCCESS);
        this.initialized = true;
        UniSdkLog.d(logTag,"init");
    }

    public final void login()
    {
        UniSdkLog.d(logTag,"doLogin");
        // Runs on the UI thread because it opens YSDK's login UI. activity must already be set by
        // init.
        activity.runOnUiThread(new LoginRunnable(this));
    }

    /**
     * Reads YSDK_URL from the QQ_MODE ini file, returning null if the file cannot be read.
     */
    public final String readYsdkUrl(){
        IniReader r;
        try {
            r = new IniReader(activity, UniSdkStaticContent.QQ_MODE);
            return r.getValue("YSDK_URL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The lifecycle hooks below only log. QQToUniSdkImpl forwards the game's lifecycle events to
     * them.
     */
    public final void onActivityCreated() {
        UniSdkLog.d(logTag,"onActivityCreated");
    }

    public final void onActivityRestarted() {
        UniSdkLog.d(logTag,"onActivityRestart");
    }

    public final void onActivityDestroyed() {
        UniSdkLog.d(logTag,"onActivityDestroyed");
    }

    public final void onActivityPaused() {
        UniSdkLog.d(logTag, "onActivityPaused");
    }

    public final void onActivityResumed() {
        UniSdkLog.d(logTag, "onActivityResumed");
    }

    public final void onActivityStopped() {
        UniSdkLog.d(logTag,"onActivityStopped");
    }

    public final void onActivityNewIntent() {
        UniSdkLog.d(logTag,"onActivityNewIntent");
    }

    /**
     * Clears loggedIn, so startPay refuses until the next successful login. uniUserId and the
     * tokens are kept.
     */
    public final void logout(){
        this.loggedIn = false;
        YSDKApi.logout();
        UniListenerManager.getInstance().CallLogoutResult("logout", UniErrCode.COMMON_SUCCESS);
    }

  /**
   * 请求订单号
   */
  public final void requestOrder(){
      // Called from the balance reply once the balance suffices. It needs gameData from startPay,
      // and its reply is handled in the TASK_ID_ORDER branch.
      WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_ORDER);
      Map<String, String> map = new HashMap<String, String>();
      map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
      Log.i("UniSdk", "game_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
      map.put("channel_id",PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
      Log.i("UniSdk", "channel_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
      map.put("uni_user_id", uniUserId);
      map.put("game_role_id", gameData.getRoleId());
      map.put("server_id", gameData.getServerId());
      // Sends the unscaled amount: for example, payAmount 6 is sent as "6" even when the balance
      // check needed 6 × rate coins.
      map.put("amount", payAmount + "");
      map.put("product_id", productId);
      map.put("product_name", productName);
      map.put("custom_data", customData);
      map.put("device_id", DeviceID.getInstance().readDeviceID());
      try {
          task.addPart(map);
      } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
      }
      task.execute(UniSdkStaticContent.ORDER_URL);
  }



    /**
     * Dispatches on taskId to the login, pay, balance and order branches. Any other id is ignored.
     */
    @Override
    public final void onWebTaskFinish(int taskId, String result, int err) {
        Log.i("UniSdk", "result = " + result + "   err == " + err);
        JSONObject obj;
        // A failed request (null result) or a malformed response ends in a catch below, which sends
        // a login or pay failure to the listener.
        if (taskId == UniSdkStaticContent.TASK_ID_LOGIN) {
            try {
                obj = new JSONObject(result);
                int ret = obj.getInt("ret");
                // Only ret 0 with a data object logs the user in. Other rets go to handleLoginFail
                // with the raw reply and the server's msg.
                if (ret == 0) {
                    JSONObject datas = obj.getJSONObject("data");
                    if(datas==null){

                        UniSdkLog.e(logTag, "login result data is null");

                        loggedIn = false;

                        UniListenerManager.getInstance().CallLoginResult("login fail", UniErrCode.LOGIN_RESULT_NULL);

                        return;
                    }

                    // The user id is stored and given to UniSdkManager before loggedIn is set and
                    // the game is told, so a payment started from the login callback can already
                    // use it.
                    uniUserId = datas.getString("uni_user_id");
                    UniSdkManager.getInstance().setUniUid(uniUserId);
                    loggedIn = true;
                    UniListenerManager.getInstance().CallLoginResult(datas.toString(), UniErrCode.COMMON_SUCCESS);

                    // Null when the reply arrives without a preceding LoginCallback success in
                    // this process.
                    if (loginController != null) {
                        loginController.onGameLoginSuccess();
                    }

                } else {
                    UniSdkLog.e(logTag, "verifyLogin failed.");
                    loggedIn = false;

                    String msg = obj.getString("msg");
                    UniListenerManager.getInstance().handleLoginFail(result, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loggedIn = false;
                UniListenerManager.getInstance().CallLoginResult("login fail", UniErrCode.LOGIN_FAILED);
            } catch (Exception e) {
                e.printStackTrace();
                loggedIn = false;
                UniListenerManager.getInstance().CallLoginResult("login fail", UniErrCode.LOGIN_FAILED);
            }
        } else if (taskId == UniSdkStaticContent.TASK_ID_PAY) {
            // Reply to the pay request sent from the order branch. ret 0 shows a success dialog
            // and reports success, 1004 re-queries the balance, and every other value reports
            // PAY_FAILED with the server's msg.
            try {
                obj = new JSONObject(result);
                int ret = obj.getInt("ret");
                String msg = obj.getString("msg");
                if (ret == 0) {
                    UniSdkLog.i(logTag, "支付成功" + msg);
                    // Single-button dialog with the cancel button hidden.
                    new CommonDialog.Builder(activity)
                            .setTitle("支付提示")
                            .setContent(productName+",购买成功")
                            .hideCancelButton(View.GONE)
                            .setOnCommonDialogClick(new EmptyDialogListener(this))
                            .create()
                            .show();
                    UniListenerManager.getInstance().CallPayResult("支付成功" + msg, UniErrCode.COMMON_SUCCESS);

                } else if (ret == 1004) {
                    UniSdkLog.i(logTag, msg);
                    // Restarts the chain from the balance check, which can lead to a new order
                    // request and a new pay request.
                    queryBalance();
                } else if (ret == 1018) {
                    UniSdkLog.i(logTag, msg);
                    UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                } else {
                    UniSdkLog.i(logTag, msg);
                    UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                }
            } catch (JSONException e) {
                UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }catch (Exception e) {
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }
        } else if (taskId == UniSdkStaticContent.TASK_ID_PAY_GET) {
            // Reply to queryBalance. The required coins are payAmount × rate; for example, 6 × 10
            // = 60, so a balance of 60 proceeds to requestOrder while 59 shows the recharge
            // dialog.
            try {
                obj = new JSONObject(result);
                int ret = obj.getInt("ret");
                String msg = obj.getString("msg");
                // A refusal may come without data; it is read only when ret is 0.
                JSONObject data = obj.optJSONObject("data");
                if (ret == 0) {
                    UniSdkLog.i(logTag, "查询成功" + data);
                    int balance = data.getInt("balance");
                    int rate = data.getInt("rate");
                    int amount = payAmount * rate;
                    if (balance >= amount) {
                        requestOrder();
                    } else {
                        // Recharge dialog with the two given button labels. Its listener receives
                        // the required amount and the current balance.
                        new CommonDialog.Builder(activity, "充值", "取消").setTitle("充值提示")
                                .setContent(
                                        ("剩余游戏币：" + balance))
                                .setOnCommonDialogClick(
                                        new RechargeDialogListener(this,amount, balance)).create().show();
                    }
                } else {
                    UniSdkLog.i(logTag, msg);
                    UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                }
            } catch (JSONException e) {
                UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }catch (Exception e) {
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }
        } else if (taskId == UniSdkStaticContent.TASK_ID_ORDER) {
            // Reply to requestOrder. On ret 0 the order id and server amount are reported to the
            // game and to the buying-quantity report, then the pay request is sent with the login
            // credentials, the order id and pay_token.
            try {
                obj = new JSONObject(result);
                int ret = obj.getInt("ret");
                if (ret == 0) {
                    JSONObject data = obj.getJSONObject("data");
                    // Kept in the field and sent below in the pay request.
                    orderId = data.getString("order_id");
                    String amount = data.getString("amount");
                    UniListenerManager.getInstance().CallPayGetOrderId("get orderId success", UniErrCode.COMMON_SUCCESS, orderId,amount);

                    ChannelPayDataResult channelPayDataResult = new ChannelPayDataResult();
                    channelPayDataResult.setAccountId(gameData.getAccountId());
                    channelPayDataResult.setMoney(amount);
                    channelPayDataResult.setRoleId(gameData.getRoleId());
                    channelPayDataResult.setServerId(gameData.getServerId());
                    channelPayDataResult.setUniOrderId(orderId);
                    UniBuyingQuantityReport.getInstance().reportPayForUni(channelPayDataResult, null);

                    // Its reply returns to this method through the TASK_ID_PAY branch.
                    WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_PAY);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("openid", openId);
                    map.put("openkey", accessToken);
                    map.put("account_type", accountType);
                    map.put("pf", pf);
                    map.put("pfkey", pfKey);
                    map.put("ysdk_url", ysdkUrl);
                    map.put("order_id", orderId);
                    map.put("pay_token", payToken);
                    try {
                        task.addPart(map);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    task.execute(UniSdkStaticContent.PAY_URL);
                } else {
                    // A refused order goes to handlePayFail with the raw reply and msg, not to
                    // CallPayResult.
                    String msg = obj.getString("msg");
                    UniListenerManager.getInstance().handlePayFail(result, msg);
                }
            } catch (JSONException e) {
                UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }catch (Exception e) {
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("pay fail", UniErrCode.PAY_FAILED);
            }
        }
    }

    /**
     * 查询余额
     */
    private void queryBalance(){
        // Sends the login credentials plus the game and channel ids. The reply is handled in the
        // TASK_ID_PAY_GET branch. Callers are startPay, after its login check, and the 1004 pay
        // reply.
        WebTask task = new WebTask(activity, this,	UniSdkStaticContent.TASK_ID_PAY_GET);
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", openId);
        map.put("openkey", accessToken);
        map.put("account_type", accountType);
        map.put("pf", pf);
        map.put("pfkey", pfKey);
        map.put("ysdk_url", ysdkUrl);
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        map.put("pay_token",payToken);
        try {
            task.addPart(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        task.execute(UniSdkStaticContent.PAY_GET_URL);
    }


}

/*
 * Sends buy-volume tracking events (init, load_res, pay) through WebTask to
 * UniSdkStaticContent.REPORT_URL, all with task id TASK_ID_REPORT. Each public method builds a
 * field map, and report then adds the shared fields before executing the task: event name, game
 * and channel ids from PlatformConfig (default "0"), device id and sub-channel id. initReport
 * saves the activity that every later task uses as its Context, so it has to run first.
 */
package com.melvetro.unisdk.BuyingQuantity;

import android.app.Activity;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.extendsUtils.ExtendsManager;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 买量上报：初始化、资源加载完成、下单，各发一条事件到服务器。listener 可以为 null
 */
public class UniBuyingQuantityReport {

    private static UniBuyingQuantityReport instance = null;
    private Activity activity = null;

    public static UniBuyingQuantityReport getInstance() {
        if (instance == null) {
            instance = new UniBuyingQuantityReport();
        }
        return instance;
    }

    public void initReport(Activity act) {
        activity = act;
        // No listener is passed, and WebTask skips the callback when the listener is null.
        report("init", new HashMap<String, String>(), null);
    }

    public void reportLoadRes(WebTaskListener listener) {
        report("load_res", new HashMap<String, String>(), listener);
    }

    public void reportPayForUni(ChannelPayDataResult result, WebTaskListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account_id", result.getAccountId());
        map.put("money", result.getMoney());
        map.put("role_id", result.getRoleId());
        map.put("server_id", result.getServerId());
        map.put("uni_order_id", result.getUniOrderId());
        report("pay", map, listener);
    }

    private void report(String event, Map<String, String> map, WebTaskListener listener) {
        // These are put after the caller's fields, so a caller key named event, game_id,
        // channel_id, device_id or sub_channel_id is overwritten.
        map.put("event", event);
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        map.put("device_id", DeviceID.getInstance().readDeviceID());
        map.put("sub_channel_id", ExtendsManager.getInstance().getSubChannelId());
        WebTask task = new WebTask(activity, listener, UniSdkStaticContent.TASK_ID_REPORT);
        try {
            task.addPart(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        task.execute(UniSdkStaticContent.REPORT_URL);
    }
}

/*
 * Sends a periodic online-time report for the logged-in user and reacts to the server's reply.
 * start resets any previous session, records the start time, and schedules OnlineTimeTask, which
 * is given this manager, every five minutes after a first five-minute delay. updateOnlineTime
 * posts the uid, ticket, ids and elapsed seconds through WebTask, and the reply comes back to
 * onWebTaskFinish because this class is the WebTaskListener. A ret of RET_KICK stops the timer and
 * shows a notice whose confirm goes to KickConfirmListener together with the uid.
 * UniListenerManager calls stop on logout success.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.view.View;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后定时上报在线时长；服务器回复账号在别处登录时弹窗，确认后交给 kickListener
 */
public final class UniSdkOnlineManager implements WebTaskListener {

    private static final String TAG = "UniSdkOnlineManager";
    /** 上报间隔 */
    private static final long PERIOD = 5 * 60 * 1000;
    /** 服务器：账号已在别处登录 */
    private static final int RET_KICK = 1010;
    private static UniSdkOnlineManager instance = null;

    public interface KickListener {
        void kick(String userId, int code);
    }

    KickListener kickListener;
    /**
     * volatile so a change made by start or stop on one thread is visible to other threads, such
     * as the Timer's.
     */
    volatile boolean runinng = false;
    private Timer timer;
    private Activity activity;
    private String ticket;
    /**
     * Wall-clock millis at start; online_time is measured from here, so the value keeps growing
     * from report to report instead of resetting.
     */
    private long startTime;

    public static UniSdkOnlineManager getInstance() {
        if (instance == null) {
            instance = new UniSdkOnlineManager();
        }
        return instance;
    }

    public void start(Activity act, String ticket, KickListener listener) {
        // Cancels any running timer first, so repeated starts never leave two timers reporting.
        stop();
        activity = act;
        this.ticket = ticket;
        kickListener = listener;
        startTime = System.currentTimeMillis();
        runinng = true;
        timer = new Timer();
        // A cancelled Timer cannot be scheduled again, so each start creates a new one.
        timer.schedule(new OnlineTimeTask(this), PERIOD, PERIOD);
    }

    public void stop() {
        runinng = false;
        if (timer != null) {
            // cancel stops future runs, but a report that is already running can still finish and
            // reach onWebTaskFinish.
            timer.cancel();
            timer = null;
        }
    }

    void updateOnlineTime() {
        Map<String, String> map = new HashMap<String, String>();
        // The uid is read when the report is sent, not captured at start, so a uid cleared on
        // logout shows in any report made afterwards.
        map.put("uni_user_id", UniPlatformData.getInstance().getUniUserId());
        map.put("ticket", ticket);
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        map.put("device_id", DeviceID.getInstance().readDeviceID());
        // Whole seconds since start; for example, the third report, at about 900000 ms, sends
        // "900".
        map.put("online_time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_ONLINE);
        try {
            task.addPart(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply comes back to onWebTaskFinish on this manager, which was passed to WebTask as
        // its listener.
        task.execute(UniSdkStaticContent.ONLINE_URL);
    }

    @Override
    public void onWebTaskFinish(int taskId, String result, int err) {
        UniSdkLog.d(TAG, "online result = " + result + " err = " + err);
        // A null result ends handling and err is only logged; no retry is made here, and the timer
        // keeps running.
        if (result == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // getInt throws JSONException when ret is missing or not a number, which ends up in
            // the same catch as a reply that is not JSON.
            if (obj.getInt("ret") == RET_KICK) {
                // Stopped before the dialog, so no further reports run while the notice waits for
                // confirm.
                stop();
                // Only a confirm button is shown; KickConfirmListener gets the uid as it is at
                // this moment.
                new CommonDialog.Builder(activity)
                        .setTitle("下线通知")
                        .setContent(obj.getString("msg"))
                        .hideCancelButton(View.GONE)
                        .setOnCommonDialogClick(new KickConfirmListener(this, UniPlatformData.getInstance().getUniUserId()))
                        .create()
                        .show();
            }
        } catch (JSONException e) {
            UniSdkLog.e(TAG, "online result is not json");
        }
    }
}

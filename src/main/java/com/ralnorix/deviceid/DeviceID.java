/*
 * Lazily created singleton that holds one device id per install. init reads the id from the
 * "ralnorix_device_id" preferences, or creates and saves a new one, and readDeviceID returns it
 * afterwards.
 */
package com.ralnorix.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备 id：第一次生成后保存在 SharedPreferences，之后一直沿用
 */
public class DeviceID {

    private static DeviceID instance = null;
    private String deviceId = "";

    public static DeviceID getInstance() {
        if (instance == null) {
            instance = new DeviceID();
        }
        return instance;
    }

    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ralnorix_device_id", Context.MODE_PRIVATE);
        deviceId = sp.getString("device_id", null);
        // Null means nothing has been saved yet. A saved id is reused, so the value stays the same
        // across launches.
        if (deviceId == null) {
            // A 36-character UUID string loses its four hyphens, which leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // commit() stores the id synchronously before init returns.
            sp.edit().putString("device_id", deviceId).commit();
        }
    }

    /** init 之前为空串 */
    public String readDeviceID() {
        return deviceId;
    }
}

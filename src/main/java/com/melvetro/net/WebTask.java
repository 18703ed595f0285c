/*
 * Sends one URL-encoded form as an HTTP POST on a background thread and gives the response text to
 * a WebTaskListener on the main thread. Callers build the body with addPart before execute.
 * doInBackground loads PlatformConfig, splits server_url on commas and appends the path passed to
 * execute to each base address in turn. The err field carries the outcome to onPostExecute: 0 with
 * the body text, the HTTP status with null, or ERR_CONNECT with null.
 */
package com.melvetro.net;

import android.content.Context;
import android.os.AsyncTask;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.UniSdkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 在后台把表单 POST 到配置的 server_url + path，结果在主线程交给 WebTaskListener。
 * server_url 可以用逗号分隔多个地址：CheckNextUrl 为 true 时连接失败会换下一个地址。
 */
public class WebTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "WebTask";
    /** 连接失败（所有地址都连不上）时的错误码；HTTP 状态不是 200 时错误码为该状态码 */
    public static final int ERR_CONNECT = -1;

    /**
     * When false, the first IOException ends the loop, so later addresses in server_url are not
     * tried.
     */
    public boolean CheckNextUrl = true;

    private final Context context;
    private final WebTaskListener listener;
    private final int taskId;
    /**
     * Grows across addPart calls; each call puts an '&' before its pairs when the body already
     * holds data.
     */
    private final StringBuilder body = new StringBuilder();
    /**
     * Starts as ERR_CONNECT so that a run with no successful attempt reports a connection error;
     * for example, a server_url of only "," splits to an empty array, the loop never runs and this
     * value reaches the listener.
     */
    private int err = ERR_CONNECT;

    public WebTask(Context context, WebTaskListener listener, int taskId) {
        this.context = context;
        this.listener = listener;
        this.taskId = taskId;
    }

    /** 加入表单字段，null 值按空串发送 */
    public void addPart(Map<String, String> map) throws UnsupportedEncodingException {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Example: the map {k: "a b", n: null} appends k=a+b&n=, with the key order following
            // the map's iteration order.
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
    }

    @Override
    protected String doInBackground(String... paths) {
        PlatformConfig.getInstance().load(context);
        String[] urls = PlatformConfig.getInstance().getData("server_url", "").split(",");
        for (String url : urls) {
            try {
                // Spaces around each comma are trimmed before paths[0] is appended. An empty entry
                // leaves only the path, which has no protocol, so URL throws
                // MalformedURLException; that is an IOException and counts as a failed connection.
                HttpURLConnection conn = (HttpURLConnection) new URL(url.trim() + paths[0]).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                out.close();
                err = conn.getResponseCode();
                // A non-200 status returns at once without trying the remaining addresses, and the
                // status code stays in err.
                if (err != HttpURLConnection.HTTP_OK) {
                    UniSdkLog.e(TAG, "http " + err + " from " + url);
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bout.write(buffer, 0, len);
                }
                String result = new String(bout.toByteArray(), StandardCharsets.UTF_8);
                in.close();
                err = 0;
                return result;
            } catch (IOException e) {
                UniSdkLog.e(TAG, "connect fail: " + url + " " + e.getMessage());
                err = ERR_CONNECT;
                if (!CheckNextUrl) {
                    break;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onWebTaskFinish(taskId, result, err);
        }
    }
}

/*
 * Version-check support for the startup screen. It reads the installed and the updated version
 * strings from app-private files, builds the query string for the check request, and interprets
 * the server's answer. checkVersionFinished is cleared by beforeCheckVersion or initCheckVersion,
 * set true by HandleCheckVersionResult unless a whole-package update is offered, and polled from
 * the GL thread. setCrtActivity must be called first, because the file reads, the config lookups
 * and the update dialog all go through that activity.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.utils.CommonDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查：本地版本文件、整包更新判断、检查版本的请求参数和结果处理。
 * Everything except isCheckVersionFinished is called on the main thread.
 */
public class UpdateVersionUtils {

	private static UpdateVersionUtils mInstance = null;

	// 闪屏只显示一次，AppActivity 显示后置为 true
	public boolean isShowLogo = false;

	/**
	 * Set by CheckVersionActivity.onCreate. The methods below dereference it directly, so it must
	 * be set before they run.
	 */
	private Activity crtActivity = null;
	// read from the GL thread through JniInterface.GetUpdateFinished
	private volatile boolean checkVersionFinished = false;

	private UpdateVersionUtils() {
	}

	public static UpdateVersionUtils GetInstance() {
		if (mInstance == null) {
			mInstance = new UpdateVersionUtils();
		}
		return mInstance;
	}

	public void setCrtActivity(Activity activity) {
		crtActivity = activity;
	}

	public Activity getCrtActivity() {
		return crtActivity;
	}

	// 更新后的版本号
	public String getLocalVersion() {
		// Gives an empty string when nothing has been written to the file yet.
		return readPrivateFile("version_file");
	}

	// 安装包自带的版本号
	public String getPackageVersion() {
		return readPrivateFile("version_package_file");
	}

	/**
	 * Trimmed text of an app-private file, "" when it is missing or unreadable.
	 */
	private String readPrivateFile(String fileName) {
		String strVersion = "";
		FileInputStream inStream = null;
		try {
			// A missing file throws FileNotFoundException here, which is handled below and leaves
			// the result "".
			inStream = crtActivity.openFileInput(fileName);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			// Reads in 512-byte chunks until read returns -1, so a file of any length is read
			// whole.
			byte[] buffer = new byte[512];
			int len;
			while ((len = inStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			// trim drops surrounding whitespace, so "1.0.2\n" becomes "1.0.2".
			strVersion = new String(bout.toByteArray(), "UTF-8").trim();
		} catch (java.io.FileNotFoundException e) {
			Log.i("FG", "UpdateVersionUtils " + fileName + " not found");
		} catch (java.io.IOException e) {
			Log.i("FG", "UpdateVersionUtils read " + fileName + " failed: " + e);
		} finally {
			// Closed in finally, so the stream is released on the success path and on every
			// failure path.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}
		Log.i("FG", "UpdateVersionUtils " + fileName + " = " + strVersion);
		return strVersion;
	}

	/**
	 * true when the installed package version is newer than the local (updated) version, compared
	 * part by part as integers; missing or non-number parts count 0. Equal or older gives false.
	 */
	public boolean checkWholeUpdateStatus(String localVersion, String packageVersion) {
		// null becomes "", and splitting "" gives [""], a single part that counts as 0.
		String[] localParts = (localVersion == null ? "" : localVersion.trim()).split("\\.");
		String[] packageParts = (packageVersion == null ? "" : packageVersion.trim()).split("\\.");
		// Walks the longer list and treats the shorter list's missing parts as 0, so "1.2" and
		// "1.2.0" compare equal.
		int count = Math.max(localParts.length, packageParts.length);
		boolean result = false;
		for (int i = 0; i < count; i++) {
			int local = parsePart(localParts, i);
			int pkg = parsePart(packageParts, i);
			// The first differing part decides. For "1.0.2" against "1.0.10", index 2 gives 10 >
			// 2, so the result is true. When no part differs, result stays false.
			if (pkg != local) {
				result = pkg > local;
				break;
			}
		}
		Log.i("FG", "checkWholeUpdateStatus local = " + localVersion + ", package = " + packageVersion + ", result = " + result);
		return result;
	}

	private static int parsePart(String[] parts, int index) {
		// Past the end of the list counts as 0.
		if (index >= parts.length) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[index].trim());
		} catch (NumberFormatException e) {
			// Non-numeric or empty parts, such as "1a", also count as 0.
			return 0;
		}
	}

	public void initCheckVersion() {
		checkVersionFinished = false;
		Log.i("FG", "UpdateVersionUtils initCheckVersion");
	}

	public void beforeCheckVersion() {
		checkVersionFinished = false;
		Log.i("FG", "UpdateVersionUtils beforeCheckVersion");
	}

	/**
	 * 检查版本请求的参数，例如 "?version=1.0.0&channel=1001&package=com.ralnorix.jz"。
	 */
	public String GetCheckVersionSuffixUrl() {
		String channel = UniSdkOpenApi.GetInstance().getUniConfig(crtActivity, "channel_id");
		String packageName = crtActivity.getPackageName();
		// Each value is URL-encoded. An empty local version yields "version=" followed directly by
		// "&channel=".
		String suffix = "?version=" + encode(getLocalVersion()) + "&channel=" + encode(channel)
				+ "&package=" + encode(packageName);
		Log.i("FG", "GetCheckVersionSuffixUrl = " + suffix);
		return suffix;
	}

	private static String encode(String value) {
		// null becomes "", so a missing config value never shows up as "null" in the query.
		if (value == null) {
			return "";
		}
		try {
			// Uses form encoding, so a space becomes + and & becomes %26.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 结果格式：{"ret":0,"data":{"whole_update":1,"version":"1.2.0","url":"http://..."}}。
	 * A whole update with a url shows the update dialog and leaves the check unfinished; anything
	 * else finishes the check.
	 */
	public void HandleCheckVersionResult(String json) {
		Log.i("FG", "UpdateVersionUtils HandleCheckVersionResult = " + json);
		try {
			JSONObject result = new JSONObject(json);
			// A missing ret reads as -1, and the check is then simply finished.
			int ret = result.optInt("ret", -1);
			JSONObject data = result.optJSONObject("data");
			// All three conditions must hold. A whole_update of 1 with an empty url falls through
			// and finishes the check.
			if (ret == 0 && data != null && data.optInt("whole_update", 0) == 1) {
				String url = data.optString("url", "");
				String version = data.optString("version", "");
				if (url.length() > 0) {
					// Kept false so the GL-thread poll keeps waiting while the dialog is shown.
					checkVersionFinished = false;
					showWholeUpdateDialog(version, url);
					return;
				}
			}
			Log.i("FG", "check version finished, ret = " + ret);
		} catch (JSONException e) {
			// Malformed JSON still reaches the assignment below, so the check is marked finished.
			Log.i("FG", "check version result parse failed: " + e);
		}
		checkVersionFinished = true;
	}

	private void showWholeUpdateDialog(String version, String url) {
		Log.i("FG", "whole update version = " + version + ", url = " + url);
		new CommonDialog.Builder(crtActivity, "更新", "取消")
				.setTitle("版本更新")
				.setContent("发现新版本 " + version + "，请下载安装")
				.setOnCommonDialogClick(new WholeUpdateListener(crtActivity, url))
				.create()
				.show();
	}

	public boolean isCheckVersionFinished() {
		Log.i("FG", "isCheckVersionFinished = " + checkVersionFinished);
		return checkVersionFinished;
	}

	// 整包更新弹窗：更新打开下载地址，取消退出游戏
	private static class WholeUpdateListener implements CommonDialog.OnCommonDialogClickListener {
		/**
		 * The listener holds the activity and url for as long as the dialog holds the listener.
		 */
		private final Activity activity;
		private final String url;

		WholeUpdateListener(Activity activity, String url) {
			this.activity = activity;
			this.url = url;
		}

		@Override
		public void confirm() {
			Log.i("FG", "whole update confirm, open " + url);
			// ACTION_VIEW on the url hands it to whichever app on the device handles that link.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		@Override
		public void cancel() {
			Log.i("FG", "whole update cancel, finish");
			// Finishing the activity leaves checkVersionFinished false.
			activity.finish();
		}
	}
}

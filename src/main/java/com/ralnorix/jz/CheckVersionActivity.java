/*
 * Startup screen that comes before the game activity. It registers itself as UpdateVersionUtils'
 * current activity and may show a splash through UniSdkManager. It then resets the version-check
 * flag and hands over to AppActivity. Both branches end in goOn, either at once or from the splash
 * callback.
 */
package com.ralnorix.jz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.utils.UpdateVersionUtils;

/**
 * 检查版本界面。JniInterface.JumpToCheckVersionFromGame opens it with "nologo" true; without it
 * the health splash is shown first. Then the version state is reset and AppActivity is started.
 */
public class CheckVersionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("FG", "CheckVersionActivity onCreate " + this.toString());
		// UpdateVersionUtils reads the version files, reads config and shows its dialog through
		// this activity, so it is registered first.
		UpdateVersionUtils.GetInstance().setCrtActivity(this);

		// A missing intent or a missing extra counts as false, so the splash is shown.
		boolean noLogo = getIntent() != null && getIntent().getBooleanExtra("nologo", false);
		if (noLogo) {
			goOn();
		} else {
			// 健康游戏忠告闪屏，结束后继续
			UniSdkManager.getInstance().showLogo(this, "healthy_flash.png", new UniShowLogoCallback() {
				@Override
				public void onShowLogoCallback(String limitAge, int isMoreForward) {
					// The age and forward values are ignored; the splash finishing is the only
					// signal used.
					goOn();
				}
			});
		}
	}

	private void goOn() {
		Log.i("FG", "CheckVersionActivity goOn");
		UpdateVersionUtils.GetInstance().beforeCheckVersion();
		Intent intent = new Intent(this, AppActivity.class);
		// With CLEAR_TOP, any activities above an AppActivity already in the task are cleared.
		// finish() then removes this screen so Back does not return to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}

package com.ralnorix.jz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by FGService for Intent.ACTION_TIME_TICK (once a minute); it only logs.
 */
public class TimeTickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("FG", "TimeTickReceiver onReceive " + (intent != null ? intent.getAction() : ""));
	}
}

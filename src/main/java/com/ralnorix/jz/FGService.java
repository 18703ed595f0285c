/*
 * Started service whose work is a time tick receiver. Each start command registers the receiver
 * once and asks the system to restart the service with the last intent if it is killed. Destroying
 * the service leaves the foreground state and unregisters the receiver. Binding is not offered,
 * since onBind returns null.
 */
package com.ralnorix.jz;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class FGService extends Service {
	
	private TimeTickReceiver timeTickReceiver;

	public FGService() {
	}

	@Override  
    public IBinder onBind(Intent intent) {  
        return null;  
    } 
	
	@Override
	public void onCreate() {
		Log.i("FG", "FGService onCreate..");
		super.onCreate();
	}

	@Override  
    public void onDestroy() {
		// Passing true also removes any foreground notification.
		stopForeground(true);
		if (timeTickReceiver != null) {
			unregisterReceiver(timeTickReceiver);
			timeTickReceiver = null;
		}
		Log.i("FG", "FGService onDestroy.");
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("FG", "FGService onStartCommand..");
		registerAction();
		super.onStartCommand(intent, flags, startId);
		// After a kill, the system recreates the service and delivers the last intent again, which
		// runs registerAction again.
		return Service.START_REDELIVER_INTENT;
	}
    
    //注册广播  
    private void registerAction() {  
       // ACTION_TIME_TICK reaches only receivers registered in code, not in the manifest. The
       // TimeTickReceiver is registered on the first start command and unregistered at destroy.
       if (timeTickReceiver != null) {
           return;
       }
       timeTickReceiver = new TimeTickReceiver();
       IntentFilter filter = new IntentFilter();  
       filter.addAction(Intent.ACTION_TIME_TICK);
       registerReceiver(timeTickReceiver, filter);  
    } 
}

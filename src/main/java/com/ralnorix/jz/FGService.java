package com.ralnorix.jz;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class FGService extends Service {
	
	public FGService() {
	}

	/**
	 * Binding is not supported, so the service runs only through start commands.
	 */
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
		stopForeground(true);
		Log.i("FG", "FGService onDestroy.");
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("FG", "FGService onStartCommand..");
		registerAction();
		return super.onStartCommand(intent, Service.START_REDELIVER_INTENT , startId);
	}
    
    //注册广播  
    private void registerAction() {  
       // ACTION_TIME_TICK reaches only receivers registered in code, not in the manifest. A new
       // TimeTickReceiver is registered on every start command.
       IntentFilter filter = new IntentFilter();  
       filter.addAction(Intent.ACTION_TIME_TICK);
       registerReceiver(new TimeTickReceiver(), filter);  
    } 
}

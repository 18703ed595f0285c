/*
 * Hosts the cocos2d-x game as its main activity. Before the engine's own onCreate runs, it records
 * how the app was launched, starts the SDK and the version checker, picks which copy of the native
 * engine library to load, and sets up immersive full screen and a logo screen. After that, each
 * lifecycle callback is passed to the UniSdkOpenApi singleton and the back key goes to the SDK
 * exit flow. Screen size changes are posted to JniInterface.mHandler as message 22, with the width
 * in arg1 and the height in arg2.
 */
package com.ralnorix.jz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.utils.UniSDKUitls;
import com.utils.UpdateVersionUtils;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
    /**
     * Library file name looked for in a library subfolder of the app's private files directory;
     * when that file exists, it can be loaded by absolute path in place of the library packaged
     * with the app.
     */
    private String cocos2dxSoName = "libcocos2dcpp.so";
    /**
     * Only this message code makes the handler act; any other what value is ignored.
     */
    private final int  HANDLER_FLAG_HIDE_VIRTUALKEY = 999;
    /**
     * Created while the activity is constructed, so it runs on that thread's looper and the
     * delayed re-hide touches the decor view from there.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case HANDLER_FLAG_HIDE_VIRTUALKEY:
                setHideVirtualKey();
                break;
            default:
                break;
            }
        };
    };
    
	/**
	 * Order matters here: launch source, SDK and version checker are set up first, then a native
	 * library is chosen and loaded, and super.onCreate runs last, after the library is loaded and
	 * the window flags are set.
	 */
	protected void onCreate(Bundle savedInstanceState){
        Log.i("FG", "AppActivity onCreate" +this.toString());
        // 判断是不是VIVO平台拉起
        getIntentParams();
		
		// UpdateVersionUtils keeps this activity as its current activity; the logo callbacks below
		// fetch it from there instead of capturing this.
		UniSdkOpenApi.GetInstance().onCreateGame(this);
		UpdateVersionUtils.GetInstance().setCrtActivity(this);
        // 设置渠道
        JniInterface.setChannel(1);
        JniInterface.setActivityContext(this);
        UpdateVersionUtils.GetInstance().initCheckVersion();
        JniInterface.initAppPackageName();
        
        // 获取拉起参数
        Bundle bundle = getIntent().getExtras();

        // Example: with a files directory of <files>, the path becomes
        // <files>/library/libcocos2dcpp.so.
        String cocos2dxSoPath = this.getFilesDir().getAbsolutePath()+ File.separator+"library" + File.separator + cocos2dxSoName;
        // 从解压路径加载so
        if (null != bundle) {
            // When the launch intent carries any extras, no version comparison is made: the copy
            // in the files directory is used if it exists, otherwise the packaged library.
            Log.i("FG", "has bundle.");
            File fileCheck = new File(cocos2dxSoPath);
            if (fileCheck.exists()) {   
                System.load(cocos2dxSoPath);    
             } else {
                 System.loadLibrary("cocos2dcpp");    
             }
        } else {
            // Without extras, the choice depends on the locally stored version and the version of
            // the installed package. If the package version is null or empty, the packaged library
            // is loaded at once.
            Log.i("FG", "has no bundle.");
            String localVersion = UpdateVersionUtils.GetInstance().getLocalVersion();
            String packageVersion = UpdateVersionUtils.GetInstance().getPackageVersion();
            if (null == packageVersion || packageVersion.equals("")) {
                Log.i("FG", "has no bundle. load cocos2dcpp ori");
                System.loadLibrary("cocos2dcpp");   
            }
            // Both versions must be non-empty to reach this point. If they are equal, the
            // files-directory copy is used when present. If they differ, for example local 1.2
            // against package 1.3, checkWholeUpdateStatus("1.2", "1.3") decides.
            if ((null != localVersion && null != packageVersion) && (!localVersion.equals("") && !packageVersion.equals(""))) {
                if (localVersion.equals(packageVersion)) {
                    File fileCheck = new File(cocos2dxSoPath);
                    if (fileCheck.exists()) {   
                        Log.i("FG", "has no bundle. load cocos2dcpp new");
                        System.load(cocos2dxSoPath);    
                     } else {
                         Log.i("FG", "has no bundle. load cocos2dcpp ori");
                         System.loadLibrary("cocos2dcpp");    
                     }
                } else {
                    // A true result means the packaged library is loaded; a false result means the
                    // files-directory copy is used when it exists.
                    boolean updateFlag = UpdateVersionUtils.GetInstance().checkWholeUpdateStatus(localVersion, packageVersion);
                    if (updateFlag) {
                        Log.i("FG", "has no bundle. load cocos2dcpp ori");
                        System.loadLibrary("cocos2dcpp");   
                    } else {
                        File fileCheck = new File(cocos2dxSoPath);
                        if (fileCheck.exists()) {   
                            Log.i("FG", "updateFlag = false , load new new");
                            System.load(cocos2dxSoPath);    
                         } else {
                             Log.i("FG", "has no bundle. load cocos2dcpp ori");
                             System.loadLibrary("cocos2dcpp");    
                         }
                    }
                }
            }
        }
        
        // Hides the bars now; the listener re-hides them 3000 ms after any system UI visibility
        // change, such as a swipe that brings the bars back.
        setHideVirtualKey();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Each change queues another message, so several quick changes give several
                // re-hides, each setting the same flags.
                mHandler.sendEmptyMessageDelayed(HANDLER_FLAG_HIDE_VIRTUALKEY, 3000);
            }
        });
		
        // The flag lives on the UpdateVersionUtils singleton, so a recreated activity does not
        // show the logo again while that instance exists.
        if (!UpdateVersionUtils.GetInstance().isShowLogo) {
            // First logo uses healthy_flash.png. When its callback fires, a second SDK logo is
            // shown only for the four listed channel ids, which are read from the SDK config and
            // compared as strings.
            UniSdkManager.getInstance().showLogo(UpdateVersionUtils.GetInstance().getCrtActivity(), "healthy_flash.png", new UniShowLogoCallback() {
                @Override
                public void onShowLogoCallback(String LimitAge, int IsMoreForward) {
                    String regChannelDist = String.valueOf(UniSdkOpenApi.GetInstance().getUniConfig(UpdateVersionUtils.GetInstance().getCrtActivity(), "channel_id"));
                    if ("1029".equals(regChannelDist) || "1014".equals(regChannelDist) || "1021".equals(regChannelDist) || "1053".equals(regChannelDist)) {
                        // The inner callback is empty; only showing the second logo has an effect.
                        UniSdkOpenApi.GetInstance().ShowLogo(UpdateVersionUtils.GetInstance().getCrtActivity() ,new UniShowLogoCallback() {            
                            @Override
                            public void onShowLogoCallback(String limitAge, int isMoreForward) {
                                
                            }
                        });
                    }
                }
            });
            // Set right after the logo is requested, not inside the callback, so an onCreate that
            // runs before the callback fires still skips the logo.
            UpdateVersionUtils.GetInstance().isShowLogo = true;
        }
		
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
	}

    /**
     * The GL config asks for 5-6-5 RGB colour, no alpha, a 16-bit depth buffer and an 8-bit
     * stencil buffer.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
	
	/**
	 * Each override from here on calls the superclass method before passing the same event to
	 * UniSdkOpenApi.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("FG", "onStart" +this.toString());
		UniSdkOpenApi.GetInstance().onStartGame(this);
	}
	
	@Override
  protected void onRestart(){
		super.onRestart();
	  Log.i("FG", "onRestart");
	  UniSdkOpenApi.GetInstance().onRestartGame(this);
	}

	@Override
	protected void onStop()  
    {
		Log.i("FG","APPActivity onStop "+this.toString());
		super.onStop();
		Log.i("FG", "onStop " +this.toString());
	    UniSdkOpenApi.GetInstance().onStopGame(this);
    }
	
	@Override
	protected void onDestroy()  
    {
		Log.i("FG", "APPActivity onDestroy "+this.toString());
		super.onDestroy();
		Log.i("FG", "appActivityonDestroy = " + this.toString());
	    UniSdkOpenApi.GetInstance().onDestroy(this);
    }
	
	@Override
	protected void onPause()  
    {
		Log.i("FG", "APPActivity onPause "+this.toString());
		super.onPause();
		Log.i("FG", "appActivity onPause "+this.toString());
	    UniSdkOpenApi.GetInstance().onPauseGame(this);      
    }
	
	@Override
	protected void onResume()  
    {
		Log.i("FG","APPActivity onResume "+this.toString());
		super.onResume();
  		Log.i("FG",  "appActivity onResume "+this.toString());
        UniSdkOpenApi.GetInstance().onResumeGame(this);
    }
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.i("FG", "onSaveInstanceState");
		// Only the bundle is passed to the SDK, not the activity.
		UniSdkOpenApi.GetInstance().onSaveInstanceState(savedInstanceState);	
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		   super.onNewIntent(intent);
		   Log.i("FG", "onNewIntent");
		   // getIntentParams runs only in onCreate, so an intent arriving here does not change the
		   // recorded launch source.
		   UniSdkOpenApi.GetInstance().onNewIntent(this, intent);	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		   super.onConfigurationChanged(newConfig);
		   Log.i("FG", "onConfigurationChanged");
		   UniSdkOpenApi.GetInstance().onConfigurationChanged(newConfig);	
		   
		   // Read after super has applied the new configuration, so these are the new sizes. For
		   // example, a screen going from 1080x2340 to 2200x2480 posts arg1=2200 and arg2=2480.
		   int nWidthPx = getResources().getDisplayMetrics().widthPixels;
		   int nHeightPx = getResources().getDisplayMetrics().heightPixels;
		   Log.i("test", "newConfig.WidthPx:" + nWidthPx + ", newConfig.HeightPx" + nHeightPx);
		   Message msg = new Message();
			msg.what = 22;
			msg.arg1 = nWidthPx;
			msg.arg2 = nHeightPx;
			JniInterface.mHandler.sendMessage(msg);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   super.onActivityResult(requestCode, resultCode, data);
		   Log.i("FG", "onActivityResult");
		   // The SDK receives the current game data from UniSDKUitls together with the activity
		   // result.
		   UniSdkOpenApi.GetInstance().onActivityResult(this, requestCode, resultCode, data, UniSDKUitls.GetInstance().getGameData());	
	}
	
	// 返回键交给SDK的退出流程处理
	public boolean onKeyDown(int keyCode, KeyEvent event)  
    {   
        // Only the first back event is taken (repeat count 0); repeats from a held key fall
        // through to the base class. Returning true stops the default back action, so the activity
        // is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
        {  
        	Log.i("AppActivity","onKeyDown_BackKey") ;
        	UniSdkOpenApi.GetInstance().UniExit(UniSDKUitls.GetInstance().getGameData());      
        	return true;   
        } 
        else   
        {   
        	return super.onKeyDown(keyCode, event);   
        }   
    }

	/**
	 * Overrides Context.deleteFile but takes a full path rather than a name. The result is true
	 * when the path named an existing regular file; a directory or a missing path gives false.
	 */
	public boolean deleteFile(String sPath) { 
		boolean flag = false; 
	    File file = new File(sPath); 
	    if (file.isFile() && file.exists()) { 
	        file.delete(); 
	        flag = true; 
	    } 
	    return flag; 
	} 
	
	/**
	 * Layout flags let content draw under the bars while the hide flags remove them. From KitKat
	 * on, sticky immersive mode hides swiped-in bars again by itself; older versions fall back to
	 * low profile, which dims the bars.
	 */
	public void setHideVirtualKey() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
	}
	
	/**
	 * launcherFormVivo becomes true only when the fromPackage extra equals one fixed launcher
	 * package name. A null intent, a missing extra or any other value sets it to false, which
	 * clears a true value left from earlier.
	 */
	public void getIntentParams() {
        Intent intent = getIntent();  
        if (intent != null) {
            String fromPackage = intent.getStringExtra("fromPackage");
            if (!TextUtils.isEmpty(fromPackage) && fromPackage.equals("com.vivo.game")) {
                JniInterface.launcherFormVivo = true;
            } else {
                JniInterface.launcherFormVivo = false;
            }
        } else {
            JniInterface.launcherFormVivo = false;
        }
	    
	}

}

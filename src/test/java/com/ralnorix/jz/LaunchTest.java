package com.ralnorix.jz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.utils.UpdateVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Launch, lifecycle, back key, the service, and the library choice in onCreate. */
public class LaunchTest extends GameTest {

    @Test
    public void launchShowsHealthSplashThenRunsTheEngine() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertEquals(1, JniInterface.mRalnorixChannel);
        assertEquals("com.ralnorix.jz", JniInterface.getAppPackageName());
        assertTrue(UpdateVersionUtils.GetInstance().isShowLogo);
        assertTrue(activity.findViewById(android.R.id.content) != null);
        assertTrue(Cocos2dxGLSurfaceView.getInstance().getContext() == activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0x1706, activity.getWindow().getDecorView().getSystemUiVisibility());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(splash.isShowing());
        // channel 1014 asks for the second logo, which goes to the extension modules
        assertTrue(logged("UniExtendsManager", "showLogoSplash : uniExtendsTemplate = null"));
    }

    @Test
    public void lifecycleReachesTheSdkAndConfigurationChangeTheEngine() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        controller.pause().stop().restart().start().resume();
        assertTrue(logged("QQSdk", "onActivityPaused"));
        assertTrue(logged("QQSdk", "onActivityStopped"));
        assertTrue(logged("QQSdk", "onActivityRestart"));
        assertTrue(logged("QQSdk", "onActivityResumed"));
        controller.newIntent(new Intent());
        assertTrue(logged("QQSdk", "onActivityNewIntent"));

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(config);
        idle();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        assertTrue(ShadowNativeInterface.calls.contains("ZheDieChangeCallback(" + w + "," + h + ")"));
        controller.pause().stop().destroy();
        assertTrue(logged("QQSdk", "onActivityDestroyed"));
    }

    @Test
    public void backKeyAsksBeforeExitingAndCancelStays() {
        launch();
        init();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        AlertDialog exit = dialog();
        assertEquals("退出游戏", String.valueOf(shadowOf(exit).getTitle()));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serviceRegistersTheTimeTickReceiver() {
        Robolectric.buildService(FGService.class).create().startCommand(0, 1).startCommand(0, 2);
        int found = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            IntentFilter f = w.getIntentFilter();
            found += w.getBroadcastReceiver() instanceof TimeTickReceiver && f.hasAction(Intent.ACTION_TIME_TICK) ? 1 : 0;
        }
        // a second start command registers no second receiver
        assertEquals(1, found);
    }

    private static void write(String name, String text) throws IOException {
        FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0);
        out.write(text.getBytes());
        out.close();
    }

    /** The extracted library here is an empty file, so System.load of it fails and shows the choice. */
    private String libraryLoadedFor(String localVersion, String packageVersion) throws IOException {
        write("version_file", localVersion);
        write("version_package_file", packageVersion);
        try {
            Robolectric.buildActivity(AppActivity.class).create();
            return "packaged";
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage().contains("library/libcocos2dcpp.so"));
            return "extracted";
        }
    }

    @Test
    public void libraryChoiceFollowsTheVersionFiles() throws IOException {
        File lib = new File(RuntimeEnvironment.getApplication().getFilesDir(), "library/libcocos2dcpp.so");
        lib.getParentFile().mkdirs();
        lib.createNewFile();
        assertEquals("packaged", libraryLoadedFor("1.0.2", ""));
        assertEquals("extracted", libraryLoadedFor("1.0.2", "1.0.2"));
        assertEquals("packaged", libraryLoadedFor("1.0.2", "1.0.10"));
        assertEquals("extracted", libraryLoadedFor("1.1.0", "1.0.9"));
        lib.delete();
        assertEquals("packaged", libraryLoadedFor("1.0.2", "1.0.2"));
    }
}

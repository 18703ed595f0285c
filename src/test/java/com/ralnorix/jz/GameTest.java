package com.ralnorix.jz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.melvetro.server.UniSdkServer;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.tencent.ysdk.api.YSDKApi;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Base of the tests: a fresh SDK, the server stand-in up, and the steps the native game takes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeInterface.class)
public abstract class GameTest {
    private static final String[][] SINGLETONS = {
        {"com.melvetro.unisdk.channel.qqimpl.QQSdkController", "instance"},
        {"com.melvetro.unisdk.channel.qqimpl.QQToUniSdkImpl", "instance"},
        {"com.melvetro.unisdk.platform.PlatformBridge", "instance"},
        {"com.melvetro.unisdk.platform.UniSdkManager", "instance"},
        {"com.melvetro.unisdk.platform.UniListenerManager", "instance"},
        {"com.melvetro.unisdk.platform.UniSdkOnlineManager", "instance"},
        {"com.melvetro.unisdk.base.UniSdkOpenApi", "instance"},
        {"com.melvetro.unisdk.data.PlatformConfig", "instance"},
        {"com.melvetro.unisdk.data.UniPlatformData", "_instance"},
        {"com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport", "instance"},
        {"com.melvetro.unisdk.extendsUtils.ExtendsManager", "instance"},
        {"com.ralnorix.deviceid.DeviceID", "instance"},
        {"com.utils.UniSDKUitls", "instance"},
        {"com.utils.UpdateVersionUtils", "mInstance"},
        {"com.ralnorix.jz.JniInterface", "mEditDialog"},
    };

    protected AppActivity activity;

    @Before
    public void freshGame() throws Exception {
        UniSdkOnlineManager.getInstance().stop();
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        ShadowNativeInterface.calls.clear();
        YSDKApi.reset();
        UniSdkServer.start();
    }

    @After
    public void stopServer() {
        UniSdkOnlineManager.getInstance().stop();
        UniSdkServer.stop();
    }

    /** Launches the game and lets the health splash run out. */
    protected AppActivity launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** JniInterface.Init with the privacy dialog agreed, until the engine hears InitedCallback. */
    protected void init() {
        JniInterface.Init();
        idle();
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowNativeInterface.calls.contains("InitedCallback(true)"));
    }

    protected void login() {
        JniInterface.Login();
        waitFor(() -> ShadowNativeInterface.calls.contains("LoginSuccess"));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    protected static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> String.valueOf(l.msg).contains(text));
    }

    protected static String content(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Runs the main looper until the condition holds (server answers come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out; native calls: " + ShadowNativeInterface.calls);
    }
}

package com.ralnorix.jz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import com.utils.UniSDKUitls;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Game data and info, text input and the version check. */
public class GameInfoTest extends GameTest {

    @Test
    public void setGameDataMapsEachReportKey() {
        launch();
        String[][] keys = {{"SDK_RPT_GENDER", "gender"}, {"SDK_RPT_COMBAT", "power"}, {"SDK_RPT_VIP", "vip"},
            {"SDK_RPT_BALANCE", "balance"}, {"SDK_RPT_GUILD_ID", "partyid"}, {"SDK_RPT_GUILD_NAME", "partyname"},
            {"SDK_RPT_GUILD_ROLE_ID", "partyroleid"}, {"SDK_RPT_GUILD_ROLE_NAME", "partyrolename"},
            {"SDK_RPT_FRIENDS", "friendlist"}, {"SDK_RPT_RANK", "ranking"},
            {"SDK_RPT_PROFESSION_ID", "professionid"}, {"SDK_RPT_PROFESSION", "profession"}};
        for (String[] k : keys) {
            JniInterface.setGameData(k[0], "v_" + k[1]);
        }
        JniInterface.setGameData("SDK_RPT_UNKNOWN", "x");
        for (String[] k : keys) {
            assertEquals("v_" + k[1], UniSDKUitls.GetInstance().getGameData().getData(k[1]));
        }
        assertEquals("0", UniSDKUitls.GetInstance().getGameData().getData("SDK_RPT_UNKNOWN"));
        // only channel 1034 takes the player role id
        JniInterface.setGameDataPlayerRoleId("p1");
        assertNull(UniSDKUitls.GetInstance().getGameData().getRoleId());
    }

    @Test
    public void deviceIdsAndConfigValues() {
        launch();
        String id = JniInterface.GetCustomDeviceId();
        // clock millis (Robolectric's clock here) then a 6 or 7 digit random part
        assertTrue(id, id.matches("\\d{7,}"));
        assertEquals(id, JniInterface.GetCustomDeviceId());
        assertEquals(id + "_0_0", JniInterface.getPhoneId());
        JniInterface.mAndroidAdId = "ad9";
        assertEquals(id + "_0_ad9", JniInterface.getPhoneId());
        JniInterface.mAndroidAdId = "";
        assertTrue(JniInterface.getDeviceUniqueId().matches("[0-9a-f]{32}"));
        assertEquals("2001", JniInterface.getOpId());
        assertEquals("3001", JniInterface.getGameOpId());
        assertEquals("https://example.com/privacy.html", JniInterface.getPrivacyUrl());
        assertEquals("https://example.com/agreement.html", JniInterface.getAgreementUrl());
        assertEquals("https://example.com/third_sdk.html", JniInterface.getThreeSDKUrl());
        assertTrue(JniInterface.CheckNetworkEnabled());
        // a device without Wi-Fi has no network info for it
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(JniInterface.isWifiNetwork());
        assertTrue(JniInterface.getLogoutWithLoginFlag());
        JniInterface.openURL("https://example.com/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void versionFilesAndLaunchFlag() throws IOException {
        launch();
        assertEquals("1.0.0", JniInterface.getLocalVersion());
        FileOutputStream out = activity.openFileOutput("version_file", 0);
        out.write("1.0.5\n".getBytes());
        out.close();
        assertEquals("1.0.5", JniInterface.getLocalVersion());
        assertTrue(JniInterface.CompareVersionCode("1.0.5"));
        assertFalse(JniInterface.CompareVersionCode("1.0.6"));
        assertEquals("", JniInterface.getResVersion());

        assertFalse(JniInterface.isLauncherFromVivoGameCenter());
        Robolectric.buildActivity(AppActivity.class,
                new Intent().putExtra("fromPackage", "com.vivo.game")).create();
        assertTrue(JniInterface.isLauncherFromVivoGameCenter());
    }

    @Test
    public void editTextReachesInputDone() {
        launch();
        JniInterface.openAndroidEditText("old", "#ffffff");
        idle();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        EditText text = (EditText) findFirst(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("old", text.getText().toString());
        text.setText("hello");
        ((Button) findFirst(edit.getWindow().getDecorView(), Button.class)).performClick();
        idle();
        assertTrue(ShadowNativeInterface.calls.contains("InputDone(hello)"));
        assertFalse(edit.isShowing());
    }

    private static android.view.View findFirst(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void versionCheckFinishesOrOffersAWholeUpdate() {
        launch();
        assertEquals("?version=&channel=1014&package=com.ralnorix.jz", JniInterface.GetCheckVersionUrlSuffix());
        JniInterface.BeforeCheckVersion();
        idle();
        assertFalse(JniInterface.GetUpdateFinished());
        JniInterface.HandleCheckVersionResult("{\"ret\":0,\"data\":{\"whole_update\":1,\"version\":\"2.0.0\","
                + "\"url\":\"https://example.com/jz.apk\"}}");
        idle();
        assertFalse(JniInterface.GetUpdateFinished());
        assertEquals("发现新版本 2.0.0，请下载安装", content(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/jz.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        JniInterface.HandleCheckVersionResult("{\"ret\":0,\"data\":{\"whole_update\":0}}");
        idle();
        assertTrue(JniInterface.GetUpdateFinished());
        JniInterface.BeforeCheckVersion();
        JniInterface.HandleCheckVersionResult("not json");
        idle();
        assertTrue(JniInterface.GetUpdateFinished());

        JniInterface.JumpToCheckVersionFromGame();
        idle();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckVersionActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra("nologo", false));
        assertTrue(ShadowNativeInterface.calls.contains("QuickGame"));
    }
}

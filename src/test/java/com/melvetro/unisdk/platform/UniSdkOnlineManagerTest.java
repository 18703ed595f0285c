/*
 * A second sign-in of the same account is simulated by posting straight to LOGIN_URL. The test
 * then checks that the next online-time update shows the server's message and stops the timer.
 * After the dialog is confirmed, the game must be logged out and the user id cleared.
 */
package com.melvetro.unisdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.melvetro.net.WebTask;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.jz.GameTest;
import com.ralnorix.jz.ShadowNativeInterface;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Online time runs from login to logout; a sign-in elsewhere kicks this one out. */
public class UniSdkOnlineManagerTest extends GameTest {

    @Test
    public void signInElsewhereKicksThisSessionOut() throws Exception {
        launch();
        init();
        login();
        UniSdkOnlineManager online = UniSdkOnlineManager.getInstance();
        // Logging in has started the online timer.
        assertTrue(online.runinng);

        // the same account signs in on another device: the server gives it a new ticket
        Map<String, String> form = new HashMap<>();
        // The same game, channel, user and token as the test login, so the server treats this as
        // the same account.
        form.put("game_id", "1001");
        form.put("channel_id", "1014");
        form.put("uid", "ysdk_open_id_1");
        form.put("token", "ysdk_access_token_1");
        // An array, so the lambda can set the flag.
        boolean[] done = new boolean[1];
        // Task id 0; the listener only marks completion.
        WebTask elsewhere = new WebTask(activity, (id, result, err) -> done[0] = true, 0);
        elsewhere.addPart(form);
        elsewhere.execute(UniSdkStaticContent.LOGIN_URL);
        waitFor(() -> done[0]);

        // This report is refused for the replaced session. The timer stops already, before the
        // dialog is dismissed.
        online.updateOnlineTime();
        waitFor(() -> dialog() != null && content(dialog()).equals("account logged in elsewhere"));
        assertFalse(online.runinng);
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowNativeInterface.calls.contains("LogoutSuccess"));
        // The user id is reset to "", not null.
        assertEquals("", com.melvetro.unisdk.data.UniPlatformData.getInstance().getUniUserId());
    }
}

/*
 * Runs WebTask against local addresses. Port 1 refuses connections, while the second address
 * answers with a JSON body. post sets server_url, sends one form field and blocks until the
 * listener fills answer.
 */
package com.melvetro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvetro.server.UniSdkServer;
import com.melvetro.unisdk.data.PlatformConfig;
import com.ralnorix.jz.GameTest;

import java.util.Collections;

import org.junit.Test;

/** WebTask's failure answer and its fallback to the next listed address. */
public class WebTaskTest extends GameTest {
    /**
     * Slots for the listener's id, result and error. answer[0] being null means no answer has
     * arrived yet.
     */
    private final Object[] answer = new Object[3];

    private void post(String url, boolean checkNext) throws Exception {
        PlatformConfig.getInstance().setData("server_url", url);
        // Cleared before each request, so waitFor waits for this answer and not the previous one.
        answer[0] = null;
        WebTask task = new WebTask(activity, (id, result, err) -> {
            answer[0] = id;
            answer[1] = result;
            answer[2] = err;
        }, 7);
        // The value holds a space and an &, so the form encoding is exercised.
        task.addPart(Collections.singletonMap("amount", "a b&c"));
        task.CheckNextUrl = checkNext;
        task.execute("pay/order");
        waitFor(() -> answer[0] != null);
    }

    @Test
    public void failedConnectionAnswersWithAnErrorAndNoBody() throws Exception {
        launch();
        PlatformConfig.getInstance().load(activity);
        // The refused connection echoes task id 7 and gives no body and ERR_CONNECT.
        post("http://127.0.0.1:1/", true);
        assertEquals(7, answer[0]);
        assertNull(answer[1]);
        assertEquals(WebTask.ERR_CONNECT, answer[2]);

        // With CheckNextUrl set, the comma-separated list falls through to the second address.
        // That address answers with err 0 and a body containing ret 1003.
        post("http://127.0.0.1:1/,http://127.0.0.1:18765/", true);
        assertEquals(0, answer[2]);
        assertTrue((String) answer[1], ((String) answer[1]).contains("\"ret\":1003"));

        // Without CheckNextUrl only the first address is tried, so no body arrives.
        post("http://127.0.0.1:1/,http://127.0.0.1:18765/", false);
        assertNull(answer[1]);
    }
}

/*
 * Exercises ExtendsManager while its template list is empty. Every ad call ends in its listener's
 * onFail, onRegisterFinish logs a warning, getSubChannelId gives "", and openReview returns true.
 * onPayClientSuccess first asks the server whether to report, and it stops when the answer is
 * false.
 */
package com.melvetro.unisdk.extendsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.extendsUtils.Data.UniAdParam;
import com.melvetro.unisdk.extendsUtils.Data.UniAdPlatform;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdInitListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdLoadListener;
import com.melvetro.unisdk.extendsUtils.Listener.UniAdRewardVideoListener;
import com.ralnorix.jz.GameTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** With no module present, each call ends as its neighbours do. */
public class ExtendsManagerTest extends GameTest {
    /**
     * Records listener calls in order, so the whole sequence can be compared as one string.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void adsFailAndEventsWarnWithoutModules() {
        launch();
        ExtendsManager manager = ExtendsManager.getInstance();
        // Precondition: no modules are present.
        assertTrue(manager.templates.isEmpty());
        UniAdParam param = new UniAdParam(UniAdPlatform.YLH);
        manager.initAd(activity, param, new UniAdInitListener() {
            public void onFail() { heard.add("init fail"); }
            public void onSuccess() { heard.add("init ok"); }
        });
        manager.loadAdRewardVideo(param, new UniAdLoadListener() {
            public void onFail() { heard.add("load fail"); }
            public void onSuccess() { heard.add("load ok"); }
        });
        manager.showAdRewardVideo(param, new UniAdRewardVideoListener() {
            public void onAdShow() { }
            public void onAdVideoClick() { }
            public void onSkippedVideo() { }
            public void onReward() { heard.add("reward"); }
            public void onFail() { heard.add("show fail"); }
            public void onClose() { }
        });
        // Lets queued work finish before the record is checked.
        idle();
        // Only the failure callbacks fire, in call order; no success callback and no onReward.
        assertEquals("[init fail, load fail, show fail]", heard.toString());
        // The sub-channel id is empty rather than null.
        assertEquals("", manager.getSubChannelId());
        manager.onRegisterFinish(new UniGameData());
        assertTrue(logged("UniExtendsManager", "onRegisterFinish : templates 为空"));
        // Review opens when no module objects.
        assertTrue(manager.openReview(activity));
    }

    @Test
    public void payClientSuccessReportsOnlyWhenTheServerSaysSo() {
        launch();
        // no paid order: the server answers false and nothing is reported
        ExtendsManager.getInstance().onPayClientSuccess();
        // The logged false answer from the server is waited for before the check below.
        waitFor(() -> logged("UniExtendsManager", "SHOULD false"));
        // The empty-templates warning is absent, so the call stops before it ever looks at the
        // templates.
        assertFalse(logged("UniExtendsManager", "onPayClientSuccess : templates 为空"));
    }
}

/*
 * Robolectric tests of the reward-video and Chartboost paths as the host sees them. Each test
 * drives Yodo1SdkHelper or Yodo1GlobalSDK from the GameActivity that HostTestBase starts. It then
 * checks what the Fyber and Chartboost log tags recorded and which native calls were made.
 * RewardedVideoRequester.videoAvailable decides whether a request finds a video. watch plays one
 * video end to end by answering the started activity with an engagement status.
 */
package com.drateno.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.rewardvideo.RewardVideoListener;
import com.drateno.gsdk.rewardvideo.RewardVideoManager;
import com.drateno.sdk.helper.Yodo1SdkHelper;
import com.fyber.requesters.RewardedVideoRequester;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class AdsTest extends HostTestBase {
    /**
     * The number of rewarded-video requests that the Fyber tag has logged so far in this test.
     */
    private static int requests() {
        return Collections.frequency(logs("Fyber"), "rewarded video requested");
    }

    @Test
    public void checkAsksFyberOnceAtATimeAndTellsWhetherAVideoIsReady() {
        Yodo1SdkHelper.checkFyberCanPlayAd();
        // The looper has not run yet, so the first request is still unanswered. The assertion
        // expects this second check to send nothing.
        Yodo1SdkHelper.checkFyberCanPlayAd();
        assertEquals("a request in flight asks nothing", 1, requests());
        assertFalse(Yodo1SdkHelper.isReadyFyberAd());
        // Running the main looper delivers the first answer, which is VIDEO_AVAILABLE by default.
        idle();
        assertTrue(Yodo1SdkHelper.isReadyFyberAd());
        assertTrue(Yodo1SdkHelper.canFreeCoins());

        RewardedVideoRequester.videoAvailable = false;
        // The main looper is advanced 15 seconds before the next check. The assertions expect that
        // check to send a second request, find no video and turn both readiness answers false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Yodo1SdkHelper.checkFyberCanPlayAd();
        idle();
        assertEquals(2, requests());
        assertFalse(Yodo1SdkHelper.isReadyFyberAd());
        assertFalse(Yodo1SdkHelper.canFreeCoins());
    }

    @Test
    public void severalSlotsAnswerOnceAndFailOnlyWhenAllHaveFailed() throws Exception {
        // Writes a Fyber entry under 2_PlayIndex1.0 into OnlineConfigAgent's private params table.
        // The several slots in the test's name come from this extra entry.
        Field table = OnlineConfigAgent.class.getDeclaredField("params");
        table.setAccessible(true);
        ((Properties) table.get(OnlineConfigAgent.getInstance())).setProperty("2_PlayIndex1.0", "Fyber");
        List<RewardVideoManager.RewardVideoEvent> events = new ArrayList<RewardVideoManager.RewardVideoEvent>();
        RewardVideoListener listener = (state, tips) -> events.add(state);
        Yodo1GlobalSDK.requestRewardVideo(activity, listener);
        idle();
        // With videos available, the listener is expected to hear exactly one VIDEO_AVAILABLE, not
        // one per slot.
        assertEquals(Arrays.asList(RewardVideoManager.RewardVideoEvent.VIDEO_AVAILABLE), events);

        events.clear();
        RewardedVideoRequester.videoAvailable = false;
        Yodo1GlobalSDK.requestRewardVideo(activity, listener);
        // runOneTask lets the first request advance by a single task before a second request
        // starts. The test expects the overlapping request to add no event, and a single NO_VIDEO
        // once every slot has failed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Yodo1GlobalSDK.requestRewardVideo(activity, listener);
        idle();
        assertEquals(Arrays.asList(RewardVideoManager.RewardVideoEvent.NO_VIDEO), events);
    }

    /**
     * Each call needs a fresh check, because playFyberAd clears the ready flag. The video is
     * expected to start for result with request code 8796, and the ENGAGEMENT_STATUS extra in the
     * answer decides the outcome.
     */
    private void watch(String engagementStatus) {
        Yodo1SdkHelper.checkFyberCanPlayAd();
        idle();
        Yodo1SdkHelper.playFyberAd(50);
        ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8796, video.requestCode);
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", engagementStatus));
    }

    @Test
    public void playedVideoTellsNativeWhetherItWasWatchedToTheEnd() {
        Yodo1SdkHelper.playFyberAd(50);
        // Before any check the ready flag is false, so playFyberAd must start no activity.
        assertNull("no video ready", shadowOf(activity).getNextStartedActivityForResult());
        watch("CLOSE_FINISHED");
        watch("CLOSE_ABORTED");
        watch("ERROR");
        // Only CLOSE_FINISHED counts as watched (1). CLOSE_ABORTED and ERROR both report 0, each
        // carrying the 50 coins passed in.
        assertEquals(Arrays.asList("nativePlayFyberAd(1, 50)", "nativePlayFyberAd(0, 50)", "nativePlayFyberAd(0, 50)"),
                nativeCalls());
    }

    @Test
    public void chartboostShowsItsAdsAndFollowsTheActivity() {
        Yodo1SdkHelper.playCharboost();
        activity.onBackPressed();
        // The back press while Chartboost's video shows is expected to close the video rather than
        // finish the activity.
        assertFalse("the back press closed the video", activity.isFinishing());
        Yodo1SdkHelper.gamePauseChartboostAd();
        // Pause, stop and destroy must reach Chartboost in that order, after the startup calls
        // logged during HostTestBase's setup.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("start YOUR_CHARTBOOST_APP_ID", "onCreate", "onStart", "onResume",
                "show rewarded video at Default", "closed rewarded video at Default",
                "show interstitial at Pause", "onPause", "onStop", "onDestroy"), logs("Chartboost"));
    }
}

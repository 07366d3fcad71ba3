/*
 * Singleton helper that the host wires into its activity. init keeps the activity and GL view and
 * starts Chartboost, and each lifecycle method forwards to Chartboost's matching static call.
 * Reward videos go through Yodo1GlobalSDK in two steps: checkFyberCanPlayAd requests one and
 * records in isVideoReady whether it is available. playFyberAd then shows it and reports the
 * outcome to native code on the GL thread. canFreeCoins and isReadyFyberAd both read that same
 * flag.
 */
package com.drateno.sdk.helper;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.chartboost.sdk.Chartboost;
import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.rewardvideo.RewardVideoListener;
import com.drateno.gsdk.rewardvideo.RewardVideoManager;
import com.drateno.gsdk.utility.YLog;

/**
 * Reward videos through Yodo1GlobalSDK's plugins, and Chartboost's videos and interstitials.
 * init must run first.
 */
public class AdvHelper {
    private static String TAG = AdvHelper.class.getSimpleName();

    private static AdvHelper instance = null;

    private Activity activity = null;
    private GLSurfaceView view = null;
    // set when a requested reward video became available, cleared when it is played
    private boolean isVideoReady = false;

    /**
     * Not synchronized. The first caller creates the instance, and every later call returns it.
     */
    public static AdvHelper getInstance() {
        if (instance == null) {
            instance = new AdvHelper();
        }
        return instance;
    }

    public void init(Activity activity, GLSurfaceView view) {
        this.activity = activity;
        this.view = view;
        Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // Follows startWithAppId. AdsTest expects this order in Chartboost's log, ahead of the
        // onStart and onResume forwards.
        Chartboost.onCreate(activity);
    }

    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    public boolean onBackPressed() {
        // True means Chartboost consumed the press, so the caller should skip its own back
        // handling.
        return Chartboost.onBackPressed();
    }

    /**
     * Asks the reward-video plugins for a video; isReadyFyberAd answers once one reports back.
     */
    public void checkFyberCanPlayAd() {
        // Cleared before requesting, so a true left over from an earlier video is not reported
        // while the new answer is pending.
        isVideoReady = false;
        Yodo1GlobalSDK.requestRewardVideo(activity, new RewardVideoListener() {
            @Override
            public void onCallbackEvent(RewardVideoManager.RewardVideoEvent rewardVideoState, String tips) {
                YLog.d(TAG, "requestRewardVideo : " + rewardVideoState + ", " + tips);
                // NO_VIDEO and ERROR both leave the flag false. Only VIDEO_AVAILABLE sets it.
                isVideoReady = rewardVideoState == RewardVideoManager.RewardVideoEvent.VIDEO_AVAILABLE;
            }
        });
    }

    public boolean isReadyFyberAd() {
        return isVideoReady;
    }

    /**
     * Plays the ready video; native code is told on the GL thread: 1 when it was watched to the
     * end, 0 when it was not.
     */
    public void playFyberAd(final int coins) {
        // Without a prior successful check this returns at once, and native code receives no
        // callback at all.
        if (!isVideoReady) {
            return;
        }
        // Cleared before showing, so a second call cannot replay the same video; a fresh check
        // must come first.
        isVideoReady = false;
        Yodo1GlobalSDK.showRewardVideo(activity, new RewardVideoListener() {
            @Override
            public void onCallbackEvent(RewardVideoManager.RewardVideoEvent rewardVideoState, String tips) {
                // Only VIDEO_FINISH counts as watched; VIDEO_NOFINISH and ERROR both give 0. For
                // example, a finished video with coins 50 leads to nativePlayFyberAd(1, 50).
                final int state = rewardVideoState == RewardVideoManager.RewardVideoEvent.VIDEO_FINISH ? 1 : 0;
                // queueEvent runs the native call on the view's GL thread rather than on whatever
                // thread delivers the listener event.
                view.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        Yodo1SdkHelper.nativePlayFyberAd(state, coins);
                    }
                });
            }
        });
    }

    /**
     * Reads the same flag as isReadyFyberAd, so coins are offered exactly when a video is ready.
     */
    public boolean canFreeCoins() {
        return isVideoReady;
    }

    /**
     * Shows Chartboost's rewarded video at location Default. Nothing here reports its outcome back
     * to native code.
     */
    public void playCharboost() {
        Chartboost.showRewardedVideo("Default");
    }

    public void gamePauseChartboostAd() {
        Chartboost.showInterstitial("Pause");
    }
}

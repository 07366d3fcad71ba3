/* Stand-in for Chartboost's SDK, an ad service that is not rebuilt here: logs under the tag
 * "Chartboost" what it is told and which ad it shows; the back press closes a shown ad. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static String appId = null;
    private static String shownAd = null;

    public static void startWithAppId(Activity activity, String id, String appSignature) {
        appId = id;
        shownAd = null;
        Log.i(TAG, "start " + id);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    /**
     * Returns true when a shown ad was closed.
     */
    public static boolean onBackPressed() {
        if (shownAd == null) {
            return false;
        }
        Log.i(TAG, "closed " + shownAd);
        shownAd = null;
        return true;
    }

    public static void showRewardedVideo(String location) {
        show("rewarded video at " + location);
    }

    public static void showInterstitial(String location) {
        show("interstitial at " + location);
    }

    private static void show(String ad) {
        if (appId == null) {
            Log.e(TAG, "not started: " + ad);
            return;
        }
        shownAd = ad;
        Log.i(TAG, "show " + ad);
    }
}

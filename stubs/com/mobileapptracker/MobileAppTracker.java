/* Stand-in for MobileAppTracker (TUNE): logs what it measures under the tag "MobileAppTracker"
 * instead of sending it. */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";
    private static MobileAppTracker instance = null;

    private final String advertiserId;
    private String deviceId = null;
    private String referralSource = null;

    private MobileAppTracker(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    /**
     * Ignores context and conversionKey; the real tracker sends the conversion key with its
     * requests.
     */
    public static synchronized void init(Context context, String advertiserId, String conversionKey) {
        instance = new MobileAppTracker(advertiserId);
        Log.i(TAG, "init " + advertiserId);
    }

    /**
     * Returns null before init.
     */
    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public synchronized void setGoogleAdvertisingId(String adId, boolean isLATEnabled) {
        deviceId = adId;
        Log.i(TAG, "advertising id " + adId + " limited=" + isLATEnabled);
    }

    public synchronized void setAndroidId(String androidId) {
        // Overwrites any advertising id, as both setters share deviceId; the real tracker keeps
        // the two ids apart.
        deviceId = androidId;
        Log.i(TAG, "android id " + androidId);
    }

    public synchronized void setReferralSources(Activity activity) {
        referralSource = activity.getCallingPackage();
    }

    public synchronized void measureSession() {
        Log.i(TAG, "session " + advertiserId + " device=" + deviceId + " referral=" + referralSource);
    }

    public void measureAction(String eventName, List<MATEventItem> eventItems, double revenue,
                              String currency, String refId) {
        Log.i(TAG, "action " + eventName + " " + eventItems + " " + revenue + " " + currency + " ref=" + refId);
    }

    public void measureAction(String eventName, List<MATEventItem> eventItems, double revenue,
                              String currency, String refId, String inAppPurchaseData, String inAppSignature) {
        Log.i(TAG, "action " + eventName + " " + eventItems + " " + revenue + " " + currency + " ref=" + refId
                + " data=" + inAppPurchaseData + " signature=" + inAppSignature);
    }
}

/*
 * Replaces Yodo1SdkHelper's native methods under Robolectric. All state lives in static fields, so
 * it outlives a single test unless reset() runs. Tests set currentScore and usesCloud before
 * acting and read calls() afterwards, while reset() restores the defaults and empties the list.
 * record, calls and reset synchronize on the class, so calls made off the test thread and a test's
 * copy of the list use the same lock.
 */
package com.drateno.example;

import com.drateno.sdk.helper.Yodo1SdkHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The native library's part: records (and prints) each call of Yodo1SdkHelper's native methods and
 * answers from the values the host holds.
 */
@Implements(Yodo1SdkHelper.class)
public class ShadowYodo1SdkHelper {
    public static long currentScore = 0;
    public static boolean usesCloud = true;
    private static final List<String> calls = new ArrayList<String>();

    /**
     * Returns a copy, so the caller's list neither changes with later calls nor is read while
     * record adds to it.
     */
    public static synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }

    public static synchronized void reset() {
        calls.clear();
        currentScore = 0;
        usesCloud = true;
    }

    /**
     * Each call is also printed, so the order shows in the test output.
     */
    private static synchronized void record(String call) {
        System.out.println("native " + call);
        calls.add(call);
    }

    @Implementation
    protected static long getCurrentScore() {
        record("getCurrentScore()");
        return currentScore;
    }

    @Implementation
    protected static void googleConnectFinish() {
        record("googleConnectFinish()");
    }

    /**
     * Answers usesCloud without recording, so this call never appears in calls().
     */
    @Implementation
    protected static boolean nativeLoadFromCloud() {
        return usesCloud;
    }

    @Implementation
    protected static void nativeLoadFromCloudCallback(String filename, String data) {
        record("nativeLoadFromCloudCallback(" + filename + ", " + data + ")");
    }

    @Implementation
    protected static void purchaseSuccess(String sku) {
        record("purchaseSuccess(" + sku + ")");
    }

    @Implementation
    protected static void purchaseFailed(String sku) {
        record("purchaseFailed(" + sku + ")");
    }

    @Implementation
    protected static void restorePurchaseFinish() {
        record("restorePurchaseFinish()");
    }

    @Implementation
    protected static void restorePurchaseSuccess(String sku) {
        record("restorePurchaseSuccess(" + sku + ")");
    }

    @Implementation
    protected static void restorePurchaseFailed() {
        record("restorePurchaseFailed()");
    }

    @Implementation
    protected static void nativePlayFyberAd(int state, int coins) {
        record("nativePlayFyberAd(" + state + ", " + coins + ")");
    }

    @Implementation
    protected static void nativeShowPopupDialog(int clickButton) {
        record("nativeShowPopupDialog(" + clickButton + ")");
    }

    @Implementation
    protected static void setNotRateAnymore(int value) {
        record("setNotRateAnymore(" + value + ")");
    }
}

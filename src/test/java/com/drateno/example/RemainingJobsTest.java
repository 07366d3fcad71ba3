/*
 * Exercises the host's remaining glue through Yodo1SdkHelper, Yodo1GlobalSDK, Analytics and
 * MyUtils: lifecycle fan-out to registered adapters, the share dialog, alert dialogs, network
 * checks, analytics event tables, online config, device utilities and install-referrer forwarding.
 * Results are read back from Robolectric shadows, from log lines grouped by tag and from the
 * recorded native calls. Dialog tests open an alert, press one button and reset the dialog shadow
 * before the next, so the latest alert is the one just opened.
 */
package com.drateno.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.drateno.analytics.Analytics;
import com.drateno.gsdk.YgActivityLifeCycle;
import com.drateno.gsdk.YgLifeCycelManager;
import com.drateno.gsdk.YgOnActivityResultListener;
import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.analytics.YgAnalyticsAdapterAdjust;
import com.drateno.gsdk.installreffer.YgInstallReffererAdapterAdjust;
import com.drateno.gsdk.installreffer.YgInstallReffererAdapterFyber;
import com.drateno.gsdk.installreffer.YgInstallReffererAdapterMat;
import com.drateno.gsdk.plugin.YgPluginManager;
import com.drateno.gsdk.utility.Yodo1DMPPay;
import com.drateno.sdk.helper.MyUtils;
import com.drateno.sdk.helper.Yodo1SdkHelper;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RemainingJobsTest extends HostTestBase {
    /**
     * Records each lifecycle and result callback by name in call order. Its onBackPressed would
     * answer true, which lets the test show that it is not consulted.
     */
    private static class Recorder implements YgActivityLifeCycle, YgOnActivityResultListener {
        final List<String> calls = new ArrayList<String>();

        public void init(Activity activity) { calls.add("init"); }
        public void onResume(Activity activity) { calls.add("onResume"); }
        public void onPause(Activity activity) { calls.add("onPause"); }
        public void onStart(Activity activity) { calls.add("onStart"); }
        public void onStop(Activity activity) { calls.add("onStop"); }
        public void destroy(Activity activity) { calls.add("destroy"); }
        public boolean onBackPressed() { calls.add("onBackPressed"); return true; }
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            calls.add("onActivityResult " + requestCode);
        }
    }

    @Test
    public void lifecycleReachesTheRegisteredAdaptersInOrder() {
        Recorder recorder = new Recorder();
        YgLifeCycelManager.getInstance().registerActivityLifeCycle(recorder);
        YgLifeCycelManager.getInstance().registerOnActivityResultListener(recorder);
        // The result is false even though Recorder would answer true, and no onBackPressed entry
        // appears in the expected calls, so this adapter is not asked.
        assertFalse("the first registered adapter and Chartboost consume nothing", Yodo1SdkHelper.onBackPressed());
        // restart yields no callback of its own: the expected list has onStart directly after
        // onStop, and init is never delivered.
        controller.pause().stop().restart().resume();
        // Request code 7 is started first so that the result below is matched to it and reaches
        // the recorder as code 7.
        activity.startActivityForResult(new Intent("other"), 7);
        shadowOf(activity).receiveResult(new Intent("other"), Activity.RESULT_CANCELED, new Intent());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onStart", "onResume", "onActivityResult 7",
                "onPause", "onStop", "destroy"), recorder.calls);
        // There are four Adjust lines against one resume in the test body: the first resume comes
        // from starting the activity before the test ran.
        assertEquals(Arrays.asList("session resumed in GameActivity", "session paused",
                "session resumed in GameActivity", "session paused"), logs("Adjust"));
    }

    @Test
    public void facebookShareShowsTheScoreAndTheGamesLink() {
        // Read through the shadowed getCurrentScore and written into the share title.
        ShadowYodo1SdkHelper.currentScore = 4321;
        Yodo1SdkHelper.shareByFacebook();
        idle();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareDialog.REQUEST_CODE, share.requestCode);
        assertEquals("I just got 4321 score in an awesome game of MegaJump2 on Android. Catch me if you can!",
                share.intent.getStringExtra("title"));
        assertEquals("https://play.google.com/store/apps/details?id=com.yodo1tier1.megajump2",
                share.intent.getStringExtra("link"));
        assertTrue(share.intent.getStringExtra("picture").startsWith("https://lh4.ggpht.com/"));
        // RESULT_OK is -1, the value the share log reports.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("share dialog closed with result -1"), logs("Facebook"));
    }

    /**
     * Sleeps and drains the main looper in turn, up to 200 × 10 ms, so that an alert posted from
     * another thread gets shown. Gives null if none appears.
     */
    private static AlertDialog waitForAlert() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        // Forgets the clicked dialog so that the next getLatestAlertDialog cannot return it.
        ShadowAlertDialog.reset();
    }

    @Test
    public void dialogsShowAndTellNativeWhichButtonWasPressed() throws Exception {
        // showAlert's dialog may appear later, hence waitForAlert rather than reading the latest
        // dialog at once.
        Yodo1SdkHelper.showAlert("Title", "Content", "Close");
        AlertDialog alert = waitForAlert();
        assertEquals("Content", shadowOf(alert).getMessage().toString());
        assertEquals("Close", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);

        // This popup's button records no native call: only the two OK/Cancel presses below appear.
        Yodo1SdkHelper.showPopup("Popup", "Message");
        assertEquals("Popup", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        Yodo1SdkHelper.showOkCancelPopup("Quit?", "Really?");
        click(AlertDialog.BUTTON_POSITIVE);
        Yodo1SdkHelper.showOkCancelPopup("Quit?", "Really?");
        click(AlertDialog.BUTTON_NEGATIVE);
        // Positive reports 1 and negative reports 0.
        assertEquals(Arrays.asList("nativeShowPopupDialog(1)", "nativeShowPopupDialog(0)"), nativeCalls());

        Yodo1SdkHelper.showRateDialog();
        click(AlertDialog.BUTTON_NEUTRAL);
        Yodo1SdkHelper.showRateDialog();
        click(AlertDialog.BUTTON_NEGATIVE);
        Yodo1SdkHelper.showRateDialog();
        click(AlertDialog.BUTTON_POSITIVE);
        // Neutral reports 0 and negative reports 1. Positive opens the store page checked below.
        assertEquals(Arrays.asList("setNotRateAnymore(0)", "setNotRateAnymore(1)"), nativeCalls().subList(2, 4));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.yodo1tier1.megajump2", store.getDataString());
    }

    @Test
    public void networkAvailabilityFollowsTheConnections() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The default-network flag decides the answer: with Wi-Fi still connected, clearing the
        // flag makes the helper report no network.
        connectivity.setDefaultNetworkActive(true);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Yodo1SdkHelper.isNetworkAvailable());
        connectivity.setDefaultNetworkActive(false);
        assertFalse(Yodo1SdkHelper.isNetworkAvailable());
    }

    @Test
    public void trackingTablesSendTheirRowsAndIgnoreUnknownCodes() {
        // Codes missing from the tables send nothing to either logger.
        Analytics.trackRevenueEventAll(99);
        Analytics.trackCustomEvent(7);
        assertTrue(logs("AppEventsLogger").isEmpty());
        assertTrue(logs("UMGameAgent").isEmpty());

        Analytics.trackRevenueEventAll(4);
        Analytics.trackCustomEvent(63);
        // Revenue code 4 maps to m_barrel_of_gems with 1006 for the game logger. Custom code 63
        // maps to i_homepage on both loggers.
        assertEquals(Arrays.asList("event m_barrel_of_gems 1006", "event i_homepage"), logs("UMGameAgent"));
        List<String> facebook = logs("AppEventsLogger");
        // The regex accepts 10.05 or 10.06 followed by any further digits, so the exact digits of
        // the double amount are not fixed.
        assertTrue(facebook.get(0).matches("purchase 10\\.0[56]\\d* USD \\{fb_content_id=m_barrel_of_gems, "
                + "fb_content_type=revenue, fb_currency=USD\\}"));
        assertEquals("event i_homepage", facebook.get(1));
    }

    @Test
    public void economyEventsReachTheUmengGameAdapter() {
        Yodo1GlobalSDK.customEvent("level_up", Collections.<String, Object>singletonMap("level", 3));
        // Null parameters log the bare event name.
        Yodo1GlobalSDK.customEvent("start", null);
        Yodo1DMPPay pay = new Yodo1DMPPay("order1", "gems", 0.99, "USD", 100.0, "google", 3200);
        // The request and the success together produce one pay line. That line omits the order id,
        // the currency and the channel name.
        Yodo1GlobalSDK.onRechargeRequest(pay);
        Yodo1GlobalSDK.onRechargeSuccess(pay);
        Yodo1GlobalSDK.onRechargeItemSuccess(1.99, "kit", 2, 50.0, 3200);
        Yodo1GlobalSDK.onPurchanseGmaecoin("shield", 1, 30.0);
        Yodo1GlobalSDK.onUseItem("shield", 1, 30.0);
        Yodo1GlobalSDK.onGameReward(10.0, 2, "daily");
        assertEquals(Arrays.asList("event level_up {level=3}", "event start",
                "pay money=0.99 coin=100.0 source=3200",
                "pay money=1.99 item=kit number=2 price=50.0 source=3200",
                "buy item=shield number=1 price=30.0", "use item=shield number=1 price=30.0",
                "bonus coin=10.0 trigger=2"), logs("UMGameAgent"));
        ((YgAnalyticsAdapterAdjust) YgPluginManager.getInstance().getPluginAdapter("Adjust").getAnalyticsAdapter())
                .revenueTracking(0.99, Collections.<String, String>emptyMap());
        // The adapter's revenue call above reaches the Adjust log as a plain amount.
        assertTrue(logs("Adjust").contains("revenue 0.99"));
    }

    @Test
    public void onlineConfigAndPluginQueriesAnswerFromTheirTables() {
        assertEquals("Fyber", Yodo1GlobalSDK.getConfigParams_Umeng(activity, "1_PlayIndex1.0"));
        // Yodo1GlobalSDK gives null for an unknown key, while MyUtils turns the same miss into an
        // empty string.
        assertNull(Yodo1GlobalSDK.getConfigParams_Umeng(activity, "missing"));
        assertEquals("", MyUtils.getGameConfigFromUmeng(activity, "missing"));
        assertTrue(Yodo1GlobalSDK.isSupportPlugin(activity, "UmengGame"));
        assertFalse(Yodo1GlobalSDK.isSupportPlugin(activity, "Unknown"));
        assertEquals("1.0", Yodo1GlobalSDK.getVersionCode(activity));
        assertEquals(3200, Yodo1GlobalSDK.getPaymentChannel());
        // With no version name in the package info, the lookup still gives an empty string rather
        // than failing.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
        assertEquals("", MyUtils.getGameConfigFromUmeng(activity, "missing"));
    }

    @Test
    public void utilitiesReadTheManifestTheDeviceAndShowProgress() throws Exception {
        assertEquals("1.0", MyUtils.getVersionName(activity));
        assertEquals(1, MyUtils.getVersionCode(activity));
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone-state permission the device info is null. With it, the result is JSON
        // holding device_id and a mac entry.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertNull(MyUtils.getDeviceInfo(activity));
        shadowOf(telephony).setReadPhoneStatePermission(true);
        shadowOf(telephony).setDeviceId("356938035643809");
        JSONObject info = new JSONObject(MyUtils.getDeviceInfo(activity));
        assertEquals("356938035643809", info.getString("device_id"));
        assertTrue(info.has("mac"));

        MyUtils.showProgressDialog(activity, "Loading");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        MyUtils.dismissProgressDialog();
        assertFalse(progress.isShowing());
        // After the first activity is destroyed, a progress dialog shown again must be owned by
        // the new activity.
        controller.pause().stop().destroy();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        MyUtils.showProgressDialog(next, "Loading");
        assertEquals(next, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void installReferrerReachesEachPluginsReceivers() {
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        new YgInstallReffererAdapterAdjust().onReceiveInstallBroadcast(activity, broadcast);
        new YgInstallReffererAdapterFyber().onReceiveInstallBroadcast(activity, broadcast);
        new YgInstallReffererAdapterMat().onReceiveInstallBroadcast(activity, broadcast);
        // Across the three adapters, each of the four receiver tags logs the referrer exactly
        // once.
        for (String tag : new String[] {"ReferrerReceiver", "CampaignTrackingReceiver", "InstallReferrerReceiver", "Tracker"}) {
            assertEquals(tag, Arrays.asList("referrer utm_source=test"), logs(tag));
        }
    }
}

/*
 * Shared Robolectric setup for the host tests. Before each test it resets the static switches on
 * GooglePlayServicesUtil, GoogleApiClient, IabHelper and RewardedVideoRequester, along with the
 * recorded native calls. It then drops the SDK singletons, builds GameActivity through create,
 * start and resume, and runs the main looper. logs and nativeCalls give tests what a log tag
 * recorded and which native methods were called.
 */
package com.drateno.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.util.IabHelper;
import com.drateno.gsdk.YgLifeCycelManager;
import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.plugin.YgPluginManager;
import com.drateno.sdk.helper.AdvHelper;
import com.drateno.sdk.helper.FacebookHelper;
import com.drateno.sdk.helper.GoogleHelper;
import com.drateno.sdk.helper.MyUtils;
import com.fyber.requesters.RewardedVideoRequester;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts the host as a new process would (create, start, resume), with the stand-ins
 * answering as they do by default.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void startHost() throws Exception {
        GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
        GoogleApiClient.connectionError = ConnectionResult.SUCCESS;
        IabHelper.storePays = false;
        IabHelper.storeUnreachable = false;
        IabHelper.owned.clear();
        RewardedVideoRequester.videoAvailable = true;
        // Clears the recorded native calls, so each test's nativeCalls list starts empty.
        ShadowYodo1SdkHelper.reset();
        // This must run before the activity is built. Otherwise onCreate would reach singletons
        // still holding an earlier test's state, such as AdvHelper's activity and view.
        newProcess();
        controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
        activity = controller.get();
        // Runs what startup posted to the main looper, so tests begin with it delivered.
        idle();
    }

    /** Drops what a former process left in the singletons. */
    protected static void newProcess() throws Exception {
        // Each listed class keeps its singleton in a private static field named instance. If one
        // is renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        for (Class<?> c : new Class<?>[] {YgLifeCycelManager.class, YgPluginManager.class,
                GoogleHelper.class, AdvHelper.class, FacebookHelper.class, OnlineConfigAgent.class}) {
            setStatic(c, "instance", null);
        }
        // Cleared so that a request an earlier test left in flight cannot cause the next test's
        // requests to be skipped.
        setStatic(Yodo1GlobalSDK.class, "isRequesting", false);
        // Drops any progress dialog that belonged to a former activity.
        setStatic(MyUtils.class, "mProgressDialog", null);
    }

    /**
     * setAccessible lets this write private statics. A value that does not fit the field's type
     * makes set throw IllegalArgumentException.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static void idle() {
        // Runs every task currently due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message texts logged under the tag, in the order they were logged.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static List<String> nativeCalls() {
        return ShadowYodo1SdkHelper.calls();
    }
}

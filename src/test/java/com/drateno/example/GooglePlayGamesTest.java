/*
 * Robolectric tests of the Google Play Games paths: sign-in and sign-out, leaderboards,
 * achievements, cloud save slots, the account adapter and connection resolution. Each test sets
 * the static switches on GooglePlayServicesUtil and GoogleApiClient or the recorded score, acts
 * through Yodo1SdkHelper and runs the main looper. It then checks native calls, screens started
 * for result by request code, or logs. signIn connects and lets the connection callbacks run, and
 * nextScreen reads the next activity started for result.
 */
package com.drateno.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.drateno.gsdk.useraccount.YgUseraccountAdapterGoogle;
import com.drateno.sdk.helper.Yodo1SdkHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

public class GooglePlayGamesTest extends HostTestBase {
    private void signIn() {
        Yodo1SdkHelper.loginInGoogle();
        idle();
    }

    private ShadowActivity.IntentForResult nextScreen() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void signInTellsNativeAndSignOutDisconnects() {
        assertFalse(Yodo1SdkHelper.isSignInGoolgle());
        // Signing out before any sign-in is expected to throw nothing and add no native call.
        Yodo1SdkHelper.signOutGoogle();
        signIn();
        // A successful connection is reported to native code exactly once, through
        // googleConnectFinish.
        assertEquals(Arrays.asList("googleConnectFinish()"), nativeCalls());
        assertTrue(Yodo1SdkHelper.isSignInGoolgle());
        Yodo1SdkHelper.signOutGoogle();
        assertFalse(Yodo1SdkHelper.isSignInGoolgle());
    }

    @Test
    public void withoutPlayServicesSignInShowsTheAlertAndConnectsNothing() {
        // SERVICE_MISSING makes Play services unavailable. Login must then show the alert, leave
        // the GoogleApiClient log empty and make no native call.
        GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
        assertFalse(Yodo1SdkHelper.isGooglePlayServicesAvailable());
        Yodo1SdkHelper.loginInGoogle();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Unable to log into your Android account"));
        assertTrue(logs("GoogleApiClient").isEmpty());
        assertTrue(nativeCalls().isEmpty());
    }

    @Test
    public void leaderboardShowsTheSubmittedScoreWhileSignedIn() {
        // While signed out, submitting a score and asking for the leaderboard only starts a
        // connection, and no leaderboard screen opens.
        ShadowYodo1SdkHelper.currentScore = 5000000;
        Yodo1SdkHelper.submitScoreAndShowLeaderboard();
        Yodo1SdkHelper.showGoogleLeaderboard();
        assertNull("signed out, it only connects", nextScreen());
        // Running the looper completes the connection, so native code hears googleConnectFinish.
        idle();
        assertTrue(nativeCalls().contains("googleConnectFinish()"));

        // Once signed in, the screen is expected with request code 2001 and the leaderboard key
        // from the game's resources. It must carry the latest submitted score, 1234, rather than
        // the earlier 5000000.
        ShadowYodo1SdkHelper.currentScore = 1234;
        Yodo1SdkHelper.submitScoreAndShowLeaderboard();
        Yodo1SdkHelper.showGoogleLeaderboard();
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(2001, screen.requestCode);
        assertEquals(activity.getString(com.yodo1tier1.megajump2.R.string.googleLeaderboard_key),
                screen.intent.getStringExtra("leaderboardId"));
        assertEquals(1234, screen.intent.getLongExtra("score", 0));
    }

    @Test
    public void achievementsOneToSixAreUnlockedAndShown() {
        signIn();
        // Unlocks achievements 1 to 6. The screen then opened with request code 2002 must list all
        // six ids as unlocked.
        for (int n = 1; n <= 6; n++) {
            Yodo1SdkHelper.unlockGoogleAchievement(n);
        }
        Yodo1SdkHelper.showGoogleAchievements();
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(2002, screen.requestCode);
        assertTrue(screen.intent.getStringArrayListExtra("unlocked").containsAll(Arrays.asList(
                "CgkImsyPre8fEAIQBw", "CgkImsyPre8fEAIQCA", "CgkImsyPre8fEAIQCQ",
                "CgkImsyPre8fEAIQCg", "CgkImsyPre8fEAIQCw", "CgkImsyPre8fEAIQDA")));
    }

    @Test
    public void cloudLoadReturnsWhatWasSavedAndResolvesConflicts() {
        // Makes AsyncTasks run inline, so each cloud load or save finishes before the next line
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        signIn();
        // A slot never saved is expected to produce no native callback. The list then holds only
        // the connect call and the one successful load.
        Yodo1SdkHelper.loadFromCloud("never-saved");
        Yodo1SdkHelper.saveToCloud("slot", "level=3");
        Yodo1SdkHelper.loadFromCloud("slot");
        assertEquals(Arrays.asList("googleConnectFinish()", "nativeLoadFromCloudCallback(slot, level=3)"), nativeCalls());

        // commitFromOtherDevice writes another version into the same slot and creates a conflict.
        // The test expects the local version to win: level=3 rather than level=1, then the freshly
        // saved level=4 rather than level=2.
        Games.Snapshots.commitFromOtherDevice("slot", "level=1".getBytes());
        Yodo1SdkHelper.loadFromCloud("slot");
        Games.Snapshots.commitFromOtherDevice("slot", "level=2".getBytes());
        Yodo1SdkHelper.saveToCloud("slot", "level=4");
        Yodo1SdkHelper.loadFromCloud("slot");
        assertEquals(Arrays.asList("nativeLoadFromCloudCallback(slot, level=3)", "nativeLoadFromCloudCallback(slot, level=4)"),
                nativeCalls().subList(2, 4));
    }

    @Test
    public void accountAdapterDoesTheSameWork() {
        // Drives YgUseraccountAdapterGoogle directly, without Yodo1SdkHelper. It is expected to
        // reach the same screens, request code 2001 for leaderboards and 2002 for achievements.
        YgUseraccountAdapterGoogle account = new YgUseraccountAdapterGoogle();
        account.init(activity);
        // Logging out before any login is expected to throw nothing.
        account.loginout();
        account.loginConnect();
        idle();
        assertTrue(account.GooglePlus_IsConnected());
        // After connecting, the adapter logs the player's name, and the test expects
        // personName==Player in that log.
        assertTrue(logs("YgUseraccountAdapterGoogle").toString().contains("personName==Player"));
        account.updateScore(activity, "accountBoard", 77);
        account.leaderboardsOpen(activity);
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(2001, screen.requestCode);
        assertTrue(screen.intent.getStringArrayListExtra("leaderboardIds").contains("accountBoard"));
        account.achievementsOpen(activity);
        assertEquals(2002, nextScreen().requestCode);
        // After loginout the adapter reports disconnected, and opening leaderboards starts no
        // screen.
        account.loginout();
        assertFalse(account.GooglePlus_IsConnected());
        account.leaderboardsOpen(activity);
        assertNull(nextScreen());
    }

    @Test
    public void resolutionResultConnectsAgainAndScreenSignOutDisconnects() {
        // SIGN_IN_REQUIRED makes the connection fail with a resolution screen under request code
        // 2003, and the user stays signed out.
        GoogleApiClient.connectionError = ConnectionResult.SIGN_IN_REQUIRED;
        signIn();
        ShadowActivity.IntentForResult resolution = nextScreen();
        assertEquals(2003, resolution.requestCode);
        assertFalse(Yodo1SdkHelper.isSignInGoolgle());

        // With the error cleared, answering that screen with RESULT_OK makes the host connect
        // again. Native code hears googleConnectFinish only once.
        GoogleApiClient.connectionError = ConnectionResult.SUCCESS;
        shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(Yodo1SdkHelper.isSignInGoolgle());
        assertEquals(Arrays.asList("googleConnectFinish()"), nativeCalls());

        Yodo1SdkHelper.showGoogleAchievements();
        // RESULT_SIGN_OUT returned from the achievements screen is expected to sign the user out.
        shadowOf(activity).receiveResult(nextScreen().intent, GamesActivityResultCodes.RESULT_SIGN_OUT, new Intent());
        assertFalse(Yodo1SdkHelper.isSignInGoolgle());
    }
}

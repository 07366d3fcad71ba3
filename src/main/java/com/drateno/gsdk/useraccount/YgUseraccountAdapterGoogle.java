/*
 * Wraps one static Google API client for sign-in, sign-out, leaderboards, achievements and score
 * submission. init builds the client with the Plus, Games and Drive APIs and registers the two
 * static listeners; it has to run before the other methods, because each of them reads the shared
 * client's connection state first. loginConnect starts an asynchronous connect whose outcome
 * arrives in connectionListener, which logs the signed-in person's profile, or in
 * failConnectionListener, which logs a readable error code. The sign-out, leaderboard, achievement
 * and score calls do nothing while the client is not connected.
 */
package com.drateno.gsdk.useraccount;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.drateno.gsdk.utility.YLog;

public class YgUseraccountAdapterGoogle extends YgUseraccountAdapterBase {

	/**
	 * Request codes passed with the Games intents; the caller's result handling has to use the
	 * same values to tell the screens apart.
	 */
	public static final int RC_CODE_LEADERBOARD = 2001;
	public static final int RC_CODE_ACHIEVEMENT = 2002;
	public static final int RC_RESOLVE_ERR = 2003;
	/**
	 * Static, so every instance and both static listeners share the client built by the most
	 * recent init; it is null until init runs.
	 */
	static GoogleApiClient mGoogleApiClient;
	static String TAG = "YgUseraccountAdapterGoogle";

	public static GoogleApiClient.ConnectionCallbacks connectionListener = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle connectionHint) {
			// Fetches the current person twice; the profile fields are only logged, nothing is
			// stored or returned.
			if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				Person currentPerson = Plus.PeopleApi
						.getCurrentPerson(mGoogleApiClient);
				if (currentPerson != null) {
					String personName = currentPerson.getDisplayName();
					String personID = currentPerson.getId();
					// getImage() is dereferenced directly, so this line relies on the person
					// carrying an image object.
					String personPhotoUrl = currentPerson.getImage().getUrl();
					String personGooglePlusProfile = currentPerson.getUrl();
					Log.i(TAG, "personName==" + personName + "    personID=="
							+ personID + "    personPhotoUrl==" + personPhotoUrl
							+ "    personGooglePlusProfile=="
							+ personGooglePlusProfile);
				}
			}
		}

		@Override
		public void onConnectionSuspended(int cause) {
			Log.d(TAG, "onConnectionSuspended=" + cause);
		}
	};

	public static GoogleApiClient.OnConnectionFailedListener failConnectionListener = new GoogleApiClient.OnConnectionFailedListener() {
		@Override
		public void onConnectionFailed(ConnectionResult result) {
			// The raw code is turned into a name plus number by errorCodeToString, e.g. a network
			// failure logs as NETWORK_ERROR followed by its code in parentheses.
			int errorCode = result.getErrorCode();
			Log.d(TAG, "onConnectionFailed=" + errorCodeToString(errorCode));
			
			if (result.hasResolution()) {
			}
		}
	};

	/**
	 * Connects only when not already connected, so a repeated call while connected has no effect;
	 * the result comes later through the listeners, not as a return value.
	 */
	public void loginConnect() {
		YLog.i(TAG,"YgUseraccountAdapterGoogle.loginConnect");
		if (!GooglePlus_IsConnected())
			mGoogleApiClient.connect();
	}

	public void loginout() {
		// Games sign-out runs while the client is still connected; the disconnect follows after
		// it.
		// GPlus
		if (GooglePlus_IsConnected()) {
			// Games sign-out is issued before the disconnect because it needs a connected client.
			Games.signOut(mGoogleApiClient);
			mGoogleApiClient.disconnect();
		}
	}

	public void leaderboardsOpen(Activity activity) {
		// Opens the all-leaderboards screen for a result under RC_CODE_LEADERBOARD; when
		// disconnected nothing opens and no error is reported.
		if (GooglePlus_IsConnected())
			activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_CODE_LEADERBOARD);
	}

	public void updateScore(Activity activity, String leaderboardId, long score) {
		// A score submitted while disconnected is dropped without being queued or retried.
		if (GooglePlus_IsConnected())
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, score);
	}

	public void achievementsOpen(Activity activity) {
		// Opens the achievements screen under RC_CODE_ACHIEVEMENT, with the same silent skip when
		// disconnected.
		if (GooglePlus_IsConnected())
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_CODE_ACHIEVEMENT);
	}

	@Override
	public void init(Activity activity) {
		Log.i(TAG, "YgUseraccountAdapterGoogle.init");
		// 初始化google api
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(connectionListener)
				.addOnConnectionFailedListener(failConnectionListener)
				.addApi(Plus.API).addApi(Games.API).addApi(Drive.API)
				.addScope(Drive.SCOPE_APPFOLDER).build();
	}

	@Override
	public void onResume(Activity activity) {
		
	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void destroy(Activity activity) {
		
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Reads the live connection state and logs it on every check, so each guarded action leaves a
	 * debug line.
	 */
	public boolean GooglePlus_IsConnected() {
		boolean isConnected = mGoogleApiClient.isConnected();
		Log.d(TAG, "GooglePlus_IsConnected:" + isConnected);
		return isConnected;
	}

	/**
	 * Returns true only for SUCCESS; the four named service failures and any other code all fall
	 * through to the error log and return false.
	 */
	private boolean checkGooglePlayServices(Activity activity) {
		int googlePlayServicesCheck = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(activity);

		switch (googlePlayServicesCheck) {
		case ConnectionResult.SUCCESS:
			Log.i(TAG, GooglePlayServicesUtil.getErrorString(googlePlayServicesCheck));
			return true;
		case ConnectionResult.SERVICE_DISABLED:
		case ConnectionResult.SERVICE_INVALID:
		case ConnectionResult.SERVICE_MISSING:
		case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			break;
		default:
		}
		Log.e(TAG,GooglePlayServicesUtil.getErrorString(googlePlayServicesCheck));
		return false;
	}

	/**
	 * Builds a label of the constant name with the code in parentheses for each listed
	 * ConnectionResult code; a code outside the list gives "Unknown error code " followed by the
	 * number.
	 */
	public static String errorCodeToString(int errorCode) {
		switch (errorCode) {
		case ConnectionResult.DEVELOPER_ERROR:
			return "DEVELOPER_ERROR(" + errorCode + ")";
		case ConnectionResult.INTERNAL_ERROR:
			return "INTERNAL_ERROR(" + errorCode + ")";
		case ConnectionResult.INVALID_ACCOUNT:
			return "INVALID_ACCOUNT(" + errorCode + ")";
		case ConnectionResult.LICENSE_CHECK_FAILED:
			return "LICENSE_CHECK_FAILED(" + errorCode + ")";
		case ConnectionResult.NETWORK_ERROR:
			return "NETWORK_ERROR(" + errorCode + ")";
		case ConnectionResult.RESOLUTION_REQUIRED:
			return "RESOLUTION_REQUIRED(" + errorCode + ")";
		case ConnectionResult.SERVICE_DISABLED:
			return "SERVICE_DISABLED(" + errorCode + ")";
		case ConnectionResult.SERVICE_INVALID:
			return "SERVICE_INVALID(" + errorCode + ")";
		case ConnectionResult.SERVICE_MISSING:
			return "SERVICE_MISSING(" + errorCode + ")";
		case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			return "SERVICE_VERSION_UPDATE_REQUIRED(" + errorCode + ")";
		case ConnectionResult.SIGN_IN_REQUIRED:
			return "SIGN_IN_REQUIRED(" + errorCode + ")";
		case ConnectionResult.SUCCESS:
			return "SUCCESS(" + errorCode + ")";

		}
		return "Unknown error code " + errorCode;
	}
}

/*
 * Starts MobileAppTracker when init runs and reports a session on each onResume. init initialises
 * the library on the application context, keeps its singleton in the public mobileAppTracker
 * field, then sets a device identifier from a background thread. onResume reads that field, so
 * init must run first; the other lifecycle hooks only log or do nothing.
 */
package com.drateno.gsdk.basic;

import android.app.Activity;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;
import com.drateno.gsdk.utility.YLog;

import java.io.IOException;

public class YgBasicAdapterMat extends YgBasicAdapterBase {

	private static final String TAG = "YgBasicAdapterMat";
	
	/**
	 * Null until init runs, and onResume depends on it being set.
	 */
	public MobileAppTracker mobileAppTracker = null;
	
	public YgBasicAdapterMat() {
		super();
	}

	@Override
	public void init(final Activity activity) {
		YLog.d(TAG, "init");

		MobileAppTracker.init(activity.getApplicationContext(), "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY");

		// Used to get a reference to the TUNE singleton
		mobileAppTracker = MobileAppTracker.getInstance();

		// AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so
		// the lookup runs on its own thread and may finish after init returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
					mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
				} catch (IOException e) {
					// Each listed failure, including a null lookup result that makes
					// adInfo.getId() throw, falls back to the ANDROID_ID setting as the
					// identifier.
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
				} catch (GooglePlayServicesNotAvailableException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
				} catch (GooglePlayServicesRepairableException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
				} catch (NullPointerException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
				}
			}
		}).start();
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onPause(Activity activity) {
		YLog.d(TAG, "onPause");

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
		YLog.d(TAG, "onResume");

		//////////////////////////////////////////
		// TUNE Tracking
		//////////////////////////////////////////
		mobileAppTracker.setReferralSources(activity);
		// Referral sources are set from the resuming activity before each session is measured.
		mobileAppTracker.measureSession();
	}

	@Override
	public void destroy(Activity activity) {

	}

}

/*
 * Forwards each install referrer broadcast to two receivers, Adjust's ReferrerReceiver and then
 * Google Analytics' CampaignTrackingReceiver, creating a fresh instance of each per call.
 */
package com.drateno.gsdk.installreffer;

import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.ReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.drateno.gsdk.utility.YLog;

public class YgInstallReffererAdapterAdjust extends
		YgInstallReffererAdapterBase {

	private static final String TAG = "YgInstallReffererAdapterAdjust";

	public YgInstallReffererAdapterAdjust() {
		super();
	}

	@Override
	public void onReceiveInstallBroadcast(Context context, Intent intent) {
		YLog.d(TAG, "onReceiveInstallBroadcast");

		// Both receivers get the same context and intent unchanged, one after the other.
		new ReferrerReceiver().onReceive(context, intent);
		
		// Google Analytics campaign tracking
		new CampaignTrackingReceiver().onReceive(context, intent);
	}
}

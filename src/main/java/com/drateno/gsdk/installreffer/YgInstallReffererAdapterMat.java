package com.drateno.gsdk.installreffer;

import android.content.Context;
import android.content.Intent;

import com.mobileapptracker.Tracker;
import com.drateno.gsdk.utility.YLog;

public class YgInstallReffererAdapterMat extends YgInstallReffererAdapterBase {

	private static final String TAG = "YgInstallReffererAdapterMat";

	public YgInstallReffererAdapterMat() {
		super();
	}
	
	@Override
	public void onReceiveInstallBroadcast(Context context, Intent intent) {
		YLog.d(TAG, "onReceiveInstallBroadcast");
		
		// TUNE Referral Receiver
        // Tracker is fed the install broadcast as a receiver would be, with a new instance each
        // time.
		new Tracker().onReceive(context, intent);
	}
}

/*
 * Logs the call, then passes each install referrer broadcast, with its context and intent
 * unchanged, to a new InstallReferrerReceiver.
 */
package com.drateno.gsdk.installreffer;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.advertiser.InstallReferrerReceiver;
import com.drateno.gsdk.utility.YLog;

public class YgInstallReffererAdapterFyber extends YgInstallReffererAdapterBase {

    private static final String TAG = "YgInstallReffererAdapterFyber";

    public YgInstallReffererAdapterFyber() {
        super();
    }

    @Override
    public void onReceiveInstallBroadcast(Context context, Intent intent) {
        YLog.d(TAG, "onReceiveInstallBroadcast");

        // A new receiver instance is built for every broadcast; this adapter keeps none.
        new InstallReferrerReceiver().onReceive(context, intent);
    }

}

/* Stand-in for Fyber's install-referrer receiver: logs the referrer under the tag "InstallReferrerReceiver". */
package com.sponsorpay.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("InstallReferrerReceiver", "referrer " + intent.getStringExtra("referrer"));
    }
}

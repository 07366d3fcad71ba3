/*
 * Ties Adjust session tracking to the activity lifecycle: onResume calls Adjust.onResume with the
 * activity and onPause calls Adjust.onPause. init and destroy only log, and the other hooks do
 * nothing.
 */
package com.drateno.gsdk.basic;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.drateno.gsdk.utility.YLog;

public class YgBasicAdapterAdjust extends YgBasicAdapterBase {

    private static final String TAG = "YgBasicAdapterAdjust";

    public YgBasicAdapterAdjust() {
        super();
    }

    @Override
    public void init(Activity activity) {
        YLog.d(TAG, "init");
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume(Activity activity) {
        YLog.d(TAG, "onResume");

        // Paired with Adjust.onPause in onPause, so Adjust sees each foreground period begin and
        // end.
        Adjust.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YLog.d(TAG, "onPause");

        Adjust.onPause();
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void destroy(Activity activity) {
        YLog.d(TAG, "destroy");

    }

}

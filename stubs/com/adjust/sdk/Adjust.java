/* Stand-in for Adjust's SDK: logs the session and revenue tracking under the tag "Adjust". */
package com.adjust.sdk;

import android.app.Activity;
import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void onResume(Activity activity) {
        Log.i(TAG, "session resumed in " + activity.getClass().getSimpleName());
    }

    public static void onPause() {
        Log.i(TAG, "session paused");
    }

    public static void trackRevenue(double amount) {
        Log.i(TAG, "revenue " + amount);
    }
}

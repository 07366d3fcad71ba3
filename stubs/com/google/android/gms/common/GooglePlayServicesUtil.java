/* Stand-in for Google Play services' availability check: available (SUCCESS) unless a test's own
 * call sets status. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static volatile int status = ConnectionResult.SUCCESS;

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    public static String getErrorString(int errorCode) {
        return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : "ERROR " + errorCode;
    }
}

/* Stand-in for Fyber's logger: android.util.Log. */
package com.fyber.utils;

import android.util.Log;

public class FyberLogger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

/* Stand-in for Facebook's AppEventsLogger: logs each event with its values under the tag
 * "AppEventsLogger" instead of sending it. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        TreeMap<String, Object> values = new TreeMap<String, Object>();
        // A null parameters bundle throws here, where Facebook's logger accepts null and sends the
        // purchase without parameters.
        for (String key : parameters.keySet()) {
            values.put(key, parameters.get(key));
        }
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + values);
    }
}

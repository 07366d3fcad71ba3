/* Stand-in for Fyber's SDK, an ad service that is not rebuilt here: start keeps the app id that
 * the requesters need and logs it under the tag "Fyber". */
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class Fyber {
    private static String startedAppId = null;

    private final String appId;
    private String securityToken = null;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String token) {
        securityToken = token;
        return this;
    }

    public void start() {
        if (securityToken == null) {
            throw new IllegalArgumentException("Fyber needs a security token");
        }
        synchronized (Fyber.class) {
            startedAppId = appId;
        }
        Log.i("Fyber", "started " + appId);
    }

    public static synchronized boolean isStarted() {
        return startedAppId != null;
    }
}

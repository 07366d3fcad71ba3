/* Stand-in for Fyber's RewardedVideoRequester: logs each request under the tag "Fyber" and answers
 * later on the main looper, with a rewarded video (an Intent whose AdFormat is REWARDED_VIDEO)
 * unless a test's own call set videoAvailable to false. The video's outcome is the activity result
 * with ENGAGEMENT_STATUS, which the host delivers. */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

public class RewardedVideoRequester {
    public static final String ACTION = "com.fyber.REWARDED_VIDEO";
    public static volatile boolean videoAvailable = true;

    private final RequestCallback callback;

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public void request(Context context) {
        Log.i("Fyber", "rewarded video requested");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Fyber.isStarted()) {
                    callback.onRequestError(RequestError.SDK_NOT_STARTED);
                } else if (videoAvailable) {
                    callback.onAdAvailable(new Intent(ACTION).putExtra(AdFormat.EXTRA, AdFormat.REWARDED_VIDEO.name()));
                } else {
                    callback.onAdNotAvailable(AdFormat.REWARDED_VIDEO);
                }
            }
        });
    }
}

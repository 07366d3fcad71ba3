/* Stand-in for Fyber's AdFormat: the format that an ad's Intent carries. */
package com.fyber.ads;

import android.content.Intent;

public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO, INTERSTITIAL, BANNER;

    public static final String EXTRA = "AD_FORMAT";

    public static AdFormat fromIntent(Intent intent) {
        return valueOf(intent.getStringExtra(EXTRA));
    }
}

/* Stand-in for Google Play games' result codes of its own screens. */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_SIGN_OUT = 10001;
}

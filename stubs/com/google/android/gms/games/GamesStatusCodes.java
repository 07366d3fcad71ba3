/* Stand-in for Google Play games' status codes. */
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_SNAPSHOT_CONFLICT = 4004;
}

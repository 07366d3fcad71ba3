/* Stand-in for Google Drive's API name and app-folder scope. */
package com.google.android.gms.drive;

public final class Drive {
    public static final String API = "Drive.API";
    public static final String SCOPE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";
}

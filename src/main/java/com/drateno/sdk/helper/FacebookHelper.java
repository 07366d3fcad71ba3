/*
 * Singleton wrapper around Facebook's share dialog. init starts the SDK and builds the
 * CallbackManager and ShareDialog that the other two methods use, so calling either before init
 * throws NullPointerException on a null field. onActivityResult hands results on to the
 * CallbackManager. facebookShare builds one link share from its arguments and shows it.
 */
package com.drateno.sdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook's share dialog. init must run first.
 */
public class FacebookHelper {
    private static FacebookHelper instance = null;

    private CallbackManager callbackManager = null;
    private ShareDialog shareDialog = null;

    public static FacebookHelper getInstance() {
        if (instance == null) {
            instance = new FacebookHelper();
        }
        return instance;
    }

    /**
     * Each call replaces the dialog with one bound to the given activity, so later shares open
     * over the most recently initialised activity.
     */
    public void init(Activity activity, GLSurfaceView view, Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The caption has no place in a link share and is not shown.
     */
    public void facebookShare(String title, String caption, String description, String link, String picture) {
        // link and picture go to Uri.parse as given, and a null for either throws
        // NullPointerException there.
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setContentUrl(Uri.parse(link))
                .setImageUrl(Uri.parse(picture))
                .build());
    }
}

/* Stand-in for Facebook's ShareDialog: starts the share screen, an Intent that carries the link
 * content, for a result that CallbackManager takes. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION = "com.facebook.share.SHARE_LINK";
    public static final int REQUEST_CODE = 0xface + 1;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        if (!FacebookSdk.isInitialized()) {
            // Throws IllegalStateException, where Facebook's SDK throws its own
            // FacebookSdkNotInitializedException.
            throw new IllegalStateException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        Intent intent = new Intent(ACTION)
                .putExtra("title", content.contentTitle)
                .putExtra("description", content.contentDescription)
                .putExtra("link", String.valueOf(content.contentUrl))
                .putExtra("picture", String.valueOf(content.imageUrl));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

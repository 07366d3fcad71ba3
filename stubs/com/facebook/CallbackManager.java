/* Stand-in for Facebook's CallbackManager: takes the activity results of Facebook's own screens. */
package com.facebook;

import android.content.Intent;
import android.util.Log;

import com.facebook.share.widget.ShareDialog;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * Returns true for the result of a Facebook screen, which is then handled here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != ShareDialog.REQUEST_CODE) {
            return false;
        }
        Log.i("Facebook", "share dialog closed with result " + resultCode);
        return true;
    }
}

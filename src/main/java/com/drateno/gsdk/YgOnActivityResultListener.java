package com.drateno.gsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives every activity result that the host activity forwards through YgLifeCycelManager.
 */
public interface YgOnActivityResultListener {
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}

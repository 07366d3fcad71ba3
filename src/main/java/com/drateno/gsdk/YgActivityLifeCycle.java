package com.drateno.gsdk;

import android.app.Activity;

/**
 * The host activity's lifecycle, as YgLifeCycelManager passes it on to each registered adapter.
 */
public interface YgActivityLifeCycle {
	public void init(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onStart(Activity activity);

	public void onStop(Activity activity);

	public void destroy(Activity activity);

	/**
	 * Returns true when the back press was consumed.
	 */
	public boolean onBackPressed();
}

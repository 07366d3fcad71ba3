/*
 * Declares the account operations each adapter supplies: sign in, sign out, open leaderboards or
 * achievements, and submit a score, alongside the activity lifecycle hooks.
 */
package com.drateno.gsdk.useraccount;

import android.app.Activity;

import com.drateno.gsdk.YgActivityLifeCycle;

public abstract class YgUseraccountAdapterBase implements YgActivityLifeCycle {
	public abstract void loginConnect();

	public abstract void loginout();

	public abstract void leaderboardsOpen(Activity ac);

	public abstract void updateScore(Activity ac, String id, long score);

	public abstract void achievementsOpen(Activity ac);
}

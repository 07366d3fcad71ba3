package com.drateno.gsdk.installreffer;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the install-referrer broadcast on to a plugin's own receivers.
 */
public abstract class YgInstallReffererAdapterBase {
	public abstract void onReceiveInstallBroadcast(Context context, Intent intent);
}

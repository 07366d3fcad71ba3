package com.drateno.gsdk.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import java.util.Map;

public class YgAnalyticsAdapterAdjust extends YgAnalyticsAdapterBase {

	public YgAnalyticsAdapterAdjust() {
	}

	/**
	 * Custom events are ignored by this adapter.
	 */
	@Override
	public void customEvent(String eventName, Map<String, String> params) {

	}

	@Override
	public void revenueTracking(Double price, Map<String, String> params) {
		Adjust.trackRevenue(1.00);
	}

	/**
	 * Always returns null, so no config values come from this adapter.
	 */
	@Override
	public String getConfigParams(Activity activity, String paramsKey) {

		String result = null;
		return result;

	}

}

package com.drateno.gsdk.plugin;

/**
 * Names of the feature codes that the plugin adapters claim in isSupportFeature.
 */
public class YgPlugin {
	public static String featureName(int feature) {
		switch (feature) {
		case 1:
			return "basic";
		case 2:
			return "monetization";
		case 4:
			return "analytics";
		case 8:
			return "payment";
		case 16:
			return "install referrer";
		case 32:
			return "user account";
		case 64:
			return "reward video";
		default:
			return "feature " + feature;
		}
	}
}

/*
 * Base for every plugin adapter. Constructing a subclass looks up, by reflection, one adapter
 * class per feature package named after the plugin, and registers each one found with
 * YgLifeCycelManager. getPluginName strips the "YgPluginAdapter" prefix from the subclass's simple
 * name, and createAdapter appends that name to each feature prefix. The subclass's class name
 * alone therefore decides which feature adapters exist. Subclasses supply only the id and the
 * feature test.
 */
package com.drateno.gsdk.plugin;

import android.app.Activity;

import com.drateno.gsdk.YgActivityLifeCycle;
import com.drateno.gsdk.YgLifeCycelManager;
import com.drateno.gsdk.YgOnActivityResultListener;
import com.drateno.gsdk.analytics.YgAnalyticsAdapterBase;
import com.drateno.gsdk.basic.YgBasicAdapterBase;
import com.drateno.gsdk.payment.YgPaymentAdapterBase;
import com.drateno.gsdk.rewardvideo.YgRewardVideoAdapterBase;
import com.drateno.gsdk.utility.YLog;

/**
 * A plugin is named by its class name after "YgPluginAdapter". Its feature adapters are the classes
 * of the same name in the feature packages (basic.YgBasicAdapter&lt;Name&gt; and so on); each is
 * created once, with the plugin, and registered with YgLifeCycelManager. A feature without such a
 * class answers null.
 */
public abstract class YgPluginAdapterBase {
	private static final String TAG = "YgPluginAdapterBase";
	private static final String PREFIX = "YgPluginAdapter";

	/**
	 * Set once in the constructor. Each is null when the plugin has no class for that feature.
	 */
	private final YgBasicAdapterBase basicAdapter;
	private final YgAnalyticsAdapterBase analyticsAdapter;
	private final YgRewardVideoAdapterBase rewardVideoAdapter;
	private final YgPaymentAdapterBase paymentAdapter;

	public YgPluginAdapterBase() {
		// getClass reports the subclass even while this base constructor runs. For
		// YgPluginAdapterFyber this looks up com.drateno.gsdk.basic.YgBasicAdapterFyber. If that
		// class exists but is not the expected base type, the cast throws ClassCastException out
		// of the constructor.
		basicAdapter = (YgBasicAdapterBase) createAdapter("basic.YgBasicAdapter");
		analyticsAdapter = (YgAnalyticsAdapterBase) createAdapter("analytics.YgAnalyticsAdapter");
		rewardVideoAdapter = (YgRewardVideoAdapterBase) createAdapter("rewardvideo.YgRewardVideoAdapter");
		paymentAdapter = (YgPaymentAdapterBase) createAdapter("payment.YgPaymentAdapter");
	}

	abstract public int getPluginId();

	abstract public boolean isSupportFeature(int feature);

	public String getPluginName() {
		// The first 15 characters are cut whatever they are, so YgPluginAdapterGoogle yields
		// Google. A simple name shorter than the prefix throws StringIndexOutOfBoundsException.
		return getClass().getSimpleName().substring(PREFIX.length());
	}

	public YgBasicAdapterBase getBasicAdapter() {
		return basicAdapter;
	}

	public YgAnalyticsAdapterBase getAnalyticsAdapter() {
		return analyticsAdapter;
	}

	public YgRewardVideoAdapterBase getYgRewardVideoAdapterBase() {
		return rewardVideoAdapter;
	}

	public YgPaymentAdapterBase getYgPaymentAdapterBase() {
		return paymentAdapter;
	}

	private Object createAdapter(String feature) {
		Object adapter;
		try {
			// newInstance needs an accessible no-argument constructor.
			adapter = Class.forName("com.drateno.gsdk." + feature + getPluginName()).newInstance();
		} catch (ClassNotFoundException e) {
			// A missing class means the plugin lacks that feature, and it is passed over without a
			// log line.
			return null;
		} catch (Exception e) {
			// Any other failure yields null after being logged, such as a constructor that throws
			// or cannot be reached.
			YLog.e(TAG, "cannot create " + feature + getPluginName() + ": " + e);
			return null;
		}
		YgLifeCycelManager manager = YgLifeCycelManager.getInstance();
		// The basic-adapter test must come first: a basic adapter also implements
		// YgActivityLifeCycle and would otherwise be registered unwrapped, with init.
		if (adapter instanceof YgBasicAdapterBase) {
			manager.registerActivityLifeCycle(allButInit((YgBasicAdapterBase) adapter));
		} else if (adapter instanceof YgActivityLifeCycle) {
			manager.registerActivityLifeCycle((YgActivityLifeCycle) adapter);
		}
		// This check is independent of the lifecycle branch. An adapter implementing both
		// interfaces ends up in both of the manager's lists.
		if (adapter instanceof YgOnActivityResultListener) {
			manager.registerOnActivityResultListener((YgOnActivityResultListener) adapter);
		}
		return adapter;
	}

	/**
	 * Yodo1GlobalSDK.init initialises the basic adapters itself, so the manager's init passes them by.
	 */
	private static YgActivityLifeCycle allButInit(final YgBasicAdapterBase basic) {
		return new YgActivityLifeCycle() {
			public void init(Activity activity) {
			}

			public void onResume(Activity activity) {
				basic.onResume(activity);
			}

			public void onPause(Activity activity) {
				basic.onPause(activity);
			}

			public void onStart(Activity activity) {
				basic.onStart(activity);
			}

			public void onStop(Activity activity) {
				basic.onStop(activity);
			}

			public void destroy(Activity activity) {
				basic.destroy(activity);
			}

			// Passes the basic adapter's answer through, so the manager still learns when the
			// press was consumed.
			public boolean onBackPressed() {
				return basic.onBackPressed();
			}
		};
	}
}

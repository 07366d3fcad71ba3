package com.drateno.gsdk.plugin;

import com.drateno.gsdk.utility.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates each plugin of the game once, in the order of PLUGINS, and finds them by name or id.
 */
public class YgPluginManager {
	private static final String TAG = "YgPluginManager";
	private static final String[] PLUGINS = {"Adjust", "Mat", "Facebook", "Google", "UmengGame", "Fyber"};

	private static YgPluginManager instance = null;

	private List<YgPluginAdapterBase> pluginAdapterList = new ArrayList<YgPluginAdapterBase>();

	private YgPluginManager() {
		for (String name : PLUGINS) {
			try {
				pluginAdapterList.add((YgPluginAdapterBase) Class.forName(
						"com.drateno.gsdk.plugin.YgPluginAdapter" + name).newInstance());
			} catch (Exception e) {
				YLog.e(TAG, "plugin " + name + " not loaded: " + e);
			}
		}
	}

	public static synchronized YgPluginManager getInstance() {
		if (instance == null) {
			instance = new YgPluginManager();
		}
		return instance;
	}

	public List<YgPluginAdapterBase> getPluginAdapterList() {
		return pluginAdapterList;
	}

	public boolean isSupportPlugin(String pluginName) {
		return getPluginAdapter(pluginName) != null;
	}

	/**
	 * Returns null when no plugin has that name.
	 */
	public YgPluginAdapterBase getPluginAdapter(String pluginName) {
		for (YgPluginAdapterBase plugin : pluginAdapterList) {
			if (plugin.getPluginName().equals(pluginName)) {
				return plugin;
			}
		}
		return null;
	}

	/**
	 * Returns null when no plugin has that id.
	 */
	public YgPluginAdapterBase getSpecificPluginAdapter(int pluginId) {
		for (YgPluginAdapterBase plugin : pluginAdapterList) {
			if (plugin.getPluginId() == pluginId) {
				return plugin;
			}
		}
		return null;
	}
}

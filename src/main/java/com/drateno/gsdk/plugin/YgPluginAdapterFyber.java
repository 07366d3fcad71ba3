/*
 * Plugin adapter named Fyber with id 1600. It claims feature codes 2, 16 and 64, which
 * YgPlugin.featureName calls monetization, install referrer and reward video.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterFyber extends YgPluginAdapterBase
{
	@Override
	public int getPluginId()
	{
		return 1600;
	}

	@Override
	public boolean isSupportFeature(int feature)
	{
        switch (feature)
        {
        case 2:
        case 16:
        case 64:
        	return true;
        default:;
        }

        return false;
	}
}

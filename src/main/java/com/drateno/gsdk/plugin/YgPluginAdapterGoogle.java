/*
 * Plugin adapter named Google with id 3200. It claims codes 8 and 32, named payment and user
 * account by YgPlugin.featureName.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterGoogle extends YgPluginAdapterBase
{
	@Override
	public int getPluginId()
	{
		return 3200;
	}

	@Override
	public boolean isSupportFeature(int feature)
	{
        switch (feature)
        {
        case 8:
        case 32:
        	return true;
        default:;
        }

        return false;
	}
}

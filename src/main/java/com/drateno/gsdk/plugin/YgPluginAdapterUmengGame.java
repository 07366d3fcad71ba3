/*
 * Plugin adapter named UmengGame with id 6400. It claims only code 4, analytics in
 * YgPlugin.featureName, and answers false to every other code.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterUmengGame extends YgPluginAdapterBase
{
	@Override
	public int getPluginId()
	{
		return 6400;
	}

	@Override
	public boolean isSupportFeature(int feature)
	{
        switch (feature)
        {
        case 4:
        	return true;
        default:;
        }

        return false;
	}
}

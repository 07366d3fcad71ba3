/*
 * Adapter reporting plugin id 100 and which integer feature codes it supports.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterAdjust extends YgPluginAdapterBase
{
	@Override
	public int getPluginId()
	{
		return 100;
	}

	@Override
	public boolean isSupportFeature(int feature)
	{
        // Exact matches only, so a code such as 3 returns false.
        switch (feature)
        {
        case 1:
        case 2:
        case 4:
        case 16:
        	return true;
        default:;
        }

        return false;
	}
}

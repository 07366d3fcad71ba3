/*
 * Adapter reporting plugin id 200 and supporting feature codes 1, 2, 4 and 16.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterMat extends YgPluginAdapterBase
{
	@Override
	public int getPluginId()
	{
		return 200;
	}

	@Override
	public boolean isSupportFeature(int feature)
	{

        // Any other code, such as 0 or 3, returns false.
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

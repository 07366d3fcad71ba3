/*
 * Reports plugin id 800 and claims support only for feature flags 0x01, 0x02 and 0x04.
 */
package com.drateno.gsdk.plugin;

public class YgPluginAdapterFacebook extends YgPluginAdapterBase{
	
	@Override
	public int getPluginId() {
		return 800;
	}

	@Override
	public boolean isSupportFeature(int feature) {
		switch (feature) {
		case 0x01:
		case 0x02:
        case 0x04:
        	return true;
		default:
			break;
		}
		
		return false;
	}
}

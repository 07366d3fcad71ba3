package com.drateno.gsdk.basic;

import com.drateno.gsdk.YgActivityLifeCycle;

/**
 * Base for a plugin's basic adapter. Yodo1GlobalSDK.init initialises it; the other lifecycle calls
 * reach it through YgLifeCycelManager.
 */
public abstract class YgBasicAdapterBase implements YgActivityLifeCycle {
}

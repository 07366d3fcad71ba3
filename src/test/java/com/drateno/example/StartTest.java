/*
 * Checks what starting GameActivity leaves behind. The plugin manager lists six plugins in a fixed
 * order, and Adjust, the tracker and Fyber have logged their start. The payment adapter for
 * channel 3200 reports itself available.
 */
package com.drateno.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateno.gsdk.plugin.YgPluginAdapterBase;
import com.drateno.gsdk.plugin.YgPluginManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends HostTestBase {
    @Test
    public void startLoadsThePluginsAndTheResumeReachesTheirAdapters() {
        List<String> names = new ArrayList<String>();
        for (YgPluginAdapterBase plugin : YgPluginManager.getInstance().getPluginAdapterList()) {
            names.add(plugin.getPluginName());
        }
        // The string comparison checks list order as well as names.
        assertEquals("[Adjust, Mat, Facebook, Google, UmengGame, Fyber]", names.toString());
        assertTrue(logs("Adjust").contains("session resumed in GameActivity"));
        assertTrue(logs("MobileAppTracker").get(0).startsWith("init "));
        assertTrue(logs("MobileAppTracker").toString().contains("session YOUR_MAT_ADVERTISER_ID"));
        assertTrue(YgPluginManager.getInstance().getSpecificPluginAdapter(3200).getYgPaymentAdapterBase().isAvailable());
        assertEquals("[started YOUR_FYBER_APP_ID]", logs("Fyber").toString());
    }
}

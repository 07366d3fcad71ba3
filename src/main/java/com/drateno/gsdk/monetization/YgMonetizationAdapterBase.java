package com.drateno.gsdk.monetization;

/**
 * Base for a plugin's monetization adapter.
 */
public abstract class YgMonetizationAdapterBase {
}

/*
 * Declares an adapter that adds no behaviour beyond its base class.
 */
package com.drateno.gsdk.monetization;

public class YgMonetizationAdapterFyber extends YgMonetizationAdapterBase {

	public YgMonetizationAdapterFyber() {
		super();
	}

}

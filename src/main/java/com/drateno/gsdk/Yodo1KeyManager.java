/*
 * Holds fixed configuration constants: a Fyber app id and security token, a Google Play public key
 * and a table of product entries.
 */
package com.drateno.gsdk;

public class Yodo1KeyManager {
	public final static String fyber_app_id = "YOUR_FYBER_APP_ID";
	public final static String fyber_security_token = "YOUR_FYBER_SECURITY_TOKEN";
	
	/**
	 * Each row has four strings: the product id twice, then a numeric string such as 400 for gems7
	 * or 140000 for coins4, then "0".
	 */
	public final static String[][] products = {
		{"com.drateno.mj2.gems1", "com.drateno.mj2.gems1", "5", "0"},
		{"com.drateno.mj2.gems2", "com.drateno.mj2.gems2", "10", "0"},
		{"com.drateno.mj2.gems3", "com.drateno.mj2.gems3", "15", "0"},
		{"com.drateno.mj2.gems4", "com.drateno.mj2.gems4", "30", "0"},
		{"com.drateno.mj2.gems5", "com.drateno.mj2.gems5", "68", "0"},
		{"com.drateno.mj2.gems6", "com.drateno.mj2.gems6", "140", "0"},
		{"com.drateno.mj2.gems7", "com.drateno.mj2.gems7", "400", "0"},
		{"com.drateno.mj2.coins1", "com.drateno.mj2.coins1", "10000", "0"},
		{"com.drateno.mj2.coins2", "com.drateno.mj2.coins2", "25000", "0"},
		{"com.drateno.mj2.coins3", "com.drateno.mj2.coins3", "50000", "0"},
		{"com.drateno.mj2.coins4", "com.drateno.mj2.coins4", "140000", "0"},
		{"com.drateno.megajump2.adventurekit", "com.drateno.megajump2.adventurekit", "1", "0"}, /* adventure kit */
		{"com.drateno.megajump2.coindoubler", "com.drateno.megajump2.coindoubler", "0", "0"} /* coin doubler */
	};
	
	public final static String google_publickey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";

}

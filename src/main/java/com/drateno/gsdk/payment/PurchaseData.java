package com.drateno.gsdk.payment;

/**
 * The fields are package-private, so only classes in this package read or set them.
 */
public class PurchaseData {
	/**
	 * 
	 * sku: The ID of the product the user purchased.<br>
	 * orderId: A unique order identifier for the transaction.
	 * 
	 * */
	String sku;
	String orderId;
}

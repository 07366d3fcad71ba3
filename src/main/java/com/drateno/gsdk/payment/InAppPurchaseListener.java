/*
 * Callback interface for the in-app purchase flow. It reports each store outcome: a failed or
 * cancelled transaction, delivered content, restore results and product queries.
 */
package com.drateno.gsdk.payment;

import java.util.List;

/**
 * Told by InAppPurchase of each store outcome.
 */
public interface InAppPurchaseListener {
	public void transactionFailed(String productId, String errorMsg);

	public void transactionCancelled(String productId);

	public void restorePurchaseFinished();

	public void restorePurchaseFailed();

	public void provideContent(String productId);

	public void productRequestFailed(String error);

	/**
	 * Receives the products that a successful product query built, one ProductData each.
	 */
	public void productRequestCallback(List<ProductData> productsData);
}

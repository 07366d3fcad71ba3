/*
 * Base for store payment adapters. Subclasses perform purchases, restores and product queries,
 * while this class keeps a map from game product id to store description, the availability flag,
 * and the product of the current purchase. The map is filled at construction from the rows of
 * Yodo1KeyManager.products, and available stays false until a subclass changes it.
 */
package com.drateno.gsdk.payment;

import com.drateno.gsdk.Yodo1KeyManager;

import java.util.HashMap;
import java.util.Map;

abstract public class YgPaymentAdapterBase {
	
	protected HashMap<String, ProductDescription> products;
	protected boolean available;
	protected ProductData mCurrentProductData;
	
	abstract public void purchase(String productId);

	abstract public void restorePurchases();

	abstract public void requestProductsData();

	abstract public boolean hasPurchase(String product);
	
	abstract public boolean showProcessingOnProductsRequest();

	abstract public boolean showProcessingOnPurchase();

	public YgPaymentAdapterBase() {
		available = false;
		products = new HashMap<String, ProductDescription>();
		initProducts();
	}
	
	public ProductData getCurrentProductData() {
		return mCurrentProductData;
	}
	
	private void initProducts() {
		for (int row = 0; row < Yodo1KeyManager.products.length; row++) {
			for (int column = 0; column < Yodo1KeyManager.products[row].length; column++) {
				// Each row reads index 0 as the product id, 1 as the market id and 2 as the
				// amount, parsed as an integer. A row with fewer than three entries, or an amount
				// that is not numeric, throws here.
				addProduct(Yodo1KeyManager.products[row][0], new HardcodeProductDescription(Yodo1KeyManager.products[row][1],Integer.parseInt(Yodo1KeyManager.products[row][2])));
			}
		}
	}
	
	public void addProduct(String id, ProductDescription productDescription) {
		products.put(id, productDescription);
	}
	
	protected String getProductMarketId(String productId) {
		// The id must be registered: an unknown id gives a null lookup, and the field access then
		// throws.
		return products.get(productId).marketid;
	}
	
	protected String getProductIdByMarketId(String marketId) {
		for (Map.Entry<String, ProductDescription> prd:products.entrySet()) {
			// Returns the first matching product id in map iteration order, or an empty string
			// when none matches. marketId must not be null.
			if (marketId.equals(prd.getValue().marketid)) return prd.getKey();
		}
		return "";
	}
	
	protected boolean hasProduct(String product) {
		return products.containsKey(product);
	}
	
	public boolean isAvailable() {
		return available;
	}

	public boolean isRestoreOnLaunchRequired() {
		return false;
	}

	public static class ProductDescription {
		public String marketid;

		public ProductDescription(String marketId) {
			this.marketid = marketId;
		}
	}
	
	public static class HardcodeProductDescription extends ProductDescription {
		public String price;
		public int amount;

		public HardcodeProductDescription(String marketId, String price, int amount) {
			super(marketId);
			this.price = price;
			this.amount = amount;
		}

		public HardcodeProductDescription(String marketId, int amount) {
			super(marketId);
			this.amount = amount;
		}	
	}
}

/*
 * Fronts in-app purchasing for game code. Calls go to the payment adapter of the plugin registered
 * for the SDK's payment channel, and results come back through static methods that the payment
 * package calls. The most recently constructed instance is kept in a static field, so callbacks
 * reach that instance's listener; before any construction they are ignored. Store product data is
 * merged into a cached list, which is handed to the listener when the request completes.
 */
package com.drateno.gsdk.payment;

import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.plugin.YgPluginAdapterBase;
import com.drateno.gsdk.plugin.YgPluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InAppPurchase {
	List<ProductData> products;
	InAppPurchaseListener listener;
	/**
	 * Null when no plugin adapter is registered for the payment channel. The delegating methods
	 * below use it without a check, so construction must find an adapter.
	 */
	YgPaymentAdapterBase iapAdapter;
	private static InAppPurchase iap;

	public InAppPurchase() {
		// Registering before the lookup means this instance receives callbacks even when no
		// adapter is found.
		iap = this;
		YgPluginAdapterBase curAdapter = YgPluginManager.getInstance().getSpecificPluginAdapter(Yodo1GlobalSDK.getPaymentChannel());
		if(curAdapter != null) {
			iapAdapter = curAdapter.getYgPaymentAdapterBase();
		}
	}
	
	public boolean isAvailable(){
		return iapAdapter.isAvailable();
	}
	
	public void setInAppPurchaseListener(InAppPurchaseListener listener) {
		this.listener = listener;
	}

	public void purchase(String productId){
		iapAdapter.purchase(productId);
	}

	public void restorePurchases(){
		iapAdapter.restorePurchases();
	}

	public void requestProductsData(){
		iapAdapter.requestProductsData();
	}

	public boolean hasPurchase(String product){
		return iapAdapter.hasPurchase(product);
	}

	protected void setProducts(List<ProductData> products) {
		this.products = products;
	}
	
	protected List<ProductData> getProducts() {
		return products;
	}
	
	/**
	 * Linear search by product id. Entries that are null or have no id are skipped, the first
	 * match wins, and a null list or a null id returns null.
	 */
	protected ProductData getProductData(String productId) {
		if (products == null || productId == null) {
			return null;
		}
		for (int currProduct = 0; currProduct < products.size(); currProduct++) {
			ProductData product = products.get(currProduct);
			if (product != null && product.getProducrtId() != null && product.getProducrtId().equals(productId)) {
				return product;
			}
		}
		return null;
	}
	
	protected void addProduct(ProductData product) {
		if (products == null) {
			products = new ArrayList<ProductData>();
		}
		products.add(product);
	}
	
	/**
	 * Merges only while a listener is set; with no listener the data is dropped. A known id has
	 * its display price, market id, price, currency, title, description and amount overwritten
	 * from the new data. An unknown id is appended, so a second report for the same non-null id
	 * updates the entry rather than duplicating it.
	 */
	protected static void productDataReceived(ProductData productData) {
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			ProductData product = iap.getProductData(productData.getProducrtId());
			if (product != null) {
				product.setPriceDisplay(productData.getPriceDisplay());
				product.setMarketId(productData.getMarketId());
				product.setPrice(productData.getPrice());
				product.setCurrency(productData.getCurrency());
				product.setTitle(productData.getTitle());
				product.setDescription(productData.getDescription());
				product.setAmount(productData.getAmount());
			} else {
				iap.addProduct(productData);
			}
		}
	}

	/**
	 * Hands over the cached list, which is null if no product data was received.
	 */
	protected static void productDataRequestCompleted() {
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.productRequestCallback(iap.getProducts());
		}
	}

	protected static void productDataRequestError(String error) {
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.productRequestFailed(error);
		}
	}

	protected static void purchased(String productId) {
		// Reads the product of the channel adapter's current purchase. That adapter must be set;
		// after a fresh start (a restore) no product is current and its fields stay null.
		YgPluginAdapterBase curAdapter = YgPluginManager.getInstance().getSpecificPluginAdapter(Yodo1GlobalSDK.getPaymentChannel());
		ProductData productData = curAdapter.getYgPaymentAdapterBase().getCurrentProductData();
		HashMap<String,String> rechargeInfo = new HashMap<String,String>();
		rechargeInfo.put("channel", ""+Yodo1GlobalSDK.getPaymentChannel());
		rechargeInfo.put("currency", productData == null ? null : productData.getCurrency());

		rechargeInfo.put("num", "1");
		rechargeInfo.put("product", productData == null ? null : productData.getMarketId());
		rechargeInfo.put("result", "0");

		// The listener is told to provide content for the id passed in, not for the adapter's
		// current product.
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.provideContent(productId);
		}
	}

	protected static void purchaseCanceled(String productId){
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.transactionCancelled(productId);
		}
	}

	protected static void purchaseRequestError(String productId, String msg){
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.transactionFailed(productId,msg);
		}
	}

	protected static void restoreRequestCompleted() {
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.restorePurchaseFinished();
		}
	}

	protected static void restoreRequestError(String msg){
		if (iap==null) {
			// not initialised
		} else if (iap.listener!=null) {
			iap.listener.restorePurchaseFailed();
		}
	}
}

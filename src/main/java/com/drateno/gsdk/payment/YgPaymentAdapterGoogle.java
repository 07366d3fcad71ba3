/*
 * Connects the payment adapter base to in-app billing through IabHelper. onResume builds a fresh
 * helper, and its setup callback sets available, which restorePurchases, hasPurchase,
 * requestProductsData and the purchase flow check. Purchases launch on the UI thread with
 * RC_REQUEST, so the host activity must forward onActivityResult for the helper to reach
 * purchaseFinishedListener. Owned items with a nonzero amount, and the test SKU, are consumed
 * first and reported through doNativePurchase after consumption succeeds; other items are reported
 * at once. Inventory queries feed the restore, hasPurchase and product-data callbacks on
 * InAppPurchase.
 */
package com.drateno.gsdk.payment;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.drateno.gsdk.YgActivityLifeCycle;
import com.drateno.gsdk.YgOnActivityResultListener;
import com.drateno.gsdk.utility.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YgPaymentAdapterGoogle extends YgPaymentAdapterBase implements YgActivityLifeCycle, YgOnActivityResultListener {

    private static final String TAG = "YgPaymentAdapterGoogle";
    
    /**
     * Request code given to launchPurchaseFlow. onActivityResult forwards only results carrying
     * it, so it must not clash with other request codes the activity uses.
     */
    protected static final int RC_REQUEST = 1001;
    protected Activity activity;
    
    /**
     * Reserved static test SKU. The purchase and restore paths always consume it, whatever its
     * amount, so it can be bought again and again in testing.
     */
    protected static String TEST_PURCHASE_SUCCEDED = "android.test.purchased";
    protected static String TEST_PURCHASE_CANCELED = "android.test.canceled";
    
	/**
	 * Recreated on every onResume and set to null by destroy, so callers must not keep their own
	 * reference to it.
	 */
	protected IabHelper billingHelper = null;
	/**
	 * Restore callback. For each configured product it logs any details, then consumes owned items
	 * with a nonzero amount (or the test SKU) and reports the others directly. Each value is cast
	 * to HardcodeProductDescription, so every entry in products must be of that type.
	 */
	IabHelper.QueryInventoryFinishedListener queryInventroryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        	YLog.i(TAG, "Query Inventory Finished");
        	
            if (result.isFailure()) {
            	YLog.i(TAG, "Query Inventory Finished Failed " + result);
            	
            	// On failure only the error is reported; no per-product callbacks and no
            	// completion follow.
            	InAppPurchase.restoreRequestError(result.getMessage());
            } else {
            	for(Map.Entry<String, ProductDescription> entry : products.entrySet()) {
            		ProductDescription pd = entry.getValue();
        			SkuDetails details = inv.getSkuDetails(pd.marketid);
        			if (details != null) {
                		YLog.i(TAG, "Query Sku Details : " 
                				+ entry.getKey() + ", " 
                				+ details.getPrice() + ", "
                				+ details.getSku() + ", "
                				+ details.getTitle() + ", "
                				+ details.getDescription() + ", "
                				+ details.getType()
                				+ ((HardcodeProductDescription)entry.getValue()).amount
                				);
        			}
            		
            		Purchase purchase = inv.getPurchase(entry.getValue().marketid);
            		// Products the account does not own are skipped.
            		if (purchase == null) {
                    	YLog.i(TAG, "Not Founded Purchase " + entry.getValue());            			
            			continue;
            		}
            		
            		// A nonzero amount sends the purchase through consumption so it can be bought
            		// again. With amount 0 the item is reported as owned without consuming, so it
            		// stays in the inventory and is reported again on every restore.
            		if (((HardcodeProductDescription)entry.getValue()).amount != 0 
            				|| TEST_PURCHASE_SUCCEDED.equals(entry.getValue().marketid)) {
                		billingHelper.consumeAsync(purchase, consumeFinishedListener);                			
            		} else {
            	    	doNativePurchase(entry.getValue().marketid);
            		}
            	}
            	
            	// Runs as soon as the consumeAsync calls are queued, so their results arrive later
            	// through consumeFinishedListener, after this completion signal.
            	InAppPurchase.restoreRequestCompleted();
            }
        }
    };
    
    /**
     * Shared by the purchase and restore paths. A failure is reported with the product id recorded
     * by the latest purchase call, not the SKU that was being consumed.
     */
    IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        	YLog.i(TAG, "Consume Finished");
        	
            if (result.isFailure()) {
            	YLog.i(TAG, "Consume Finished Failed " + purchase);
            	
            	InAppPurchase.purchaseRequestError(mCurrentProductData.getProducrtId(), result.getMessage()); 
                return;
            }
            
            // The purchase is reported only after consumption succeeds, so a failed consume never
            // grants the item.
            doNativePurchase(purchase.getSku());
        }
    };

    /**
     * Maps the SKU back to a product id through the base lookup, then notifies InAppPurchase. Any
     * exception is printed and swallowed so that it does not escape the billing callback.
     */
    public void doNativePurchase(String sku) {
        try {
            YLog.i(TAG, "Item purchased is: " + sku);

            InAppPurchase.purchased(this.getProductIdByMarketId(sku));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Invoked by the helper from handleActivityResult once the purchase screen returns.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        	YLog.i(TAG, "Purchase Finished");
        	
            if (result.isFailure()) {
            	YLog.i(TAG, "Purchase Finished Failed " + purchase);
            	
                // User cancellation is reported as a cancel rather than an error, so the caller
                // can tell the two apart.
                if (result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
                	InAppPurchase.purchaseCanceled(mCurrentProductData.getProducrtId());
                } else {
                	InAppPurchase.purchaseRequestError(mCurrentProductData.getProducrtId(), result.getMessage());
                }
                
                return;
            }
            
            HardcodeProductDescription pd = (HardcodeProductDescription) products.get(purchase.getSku());
            // By Java precedence this reads (pd != null && pd.amount != 0) || test SKU. A SKU
            // missing from products is therefore reported without consumption unless it is the
            // test SKU.
            if (pd != null && pd.amount != 0 || TEST_PURCHASE_SUCCEDED.equals(purchase.getSku())) {
                billingHelper.consumeAsync(purchase, consumeFinishedListener);
            } else {
    	    	doNativePurchase(purchase.getSku());
            }
        }
    };
    
    @Override
	public void purchase(String productId) {
		YLog.i(TAG, "Requesting purchase for " + productId);

		// Resolved once here and captured by both runnables below.
		final String marketId = getProductMarketId(productId);
		if (hasProduct(productId) && available) {
			// launchPurchaseFlow must run on the UI thread. Calling flagEndAsync first clears the
			// helper's in-progress flag, so the launch does not throw because an earlier async
			// operation is still marked as running.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						billingHelper.flagEndAsync();
						billingHelper.launchPurchaseFlow(activity, marketId, RC_REQUEST, purchaseFinishedListener);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		// Set on the calling thread before the background query starts, so listener errors name
		// this product. It is set even when the flow was not launched.
		mCurrentProductData = new ProductData();
		mCurrentProductData.setProducrtId(productId);
		mCurrentProductData.setMarketId(marketId);

		// queryInventory is blocking and throws IabException, so it runs on its own thread. It
		// fills in the price details for the product being bought.
		new Thread(new Runnable() {
			public void run() {
				Inventory inv;
				try {
					ArrayList<String> skus = new ArrayList<String>();
					skus.add(marketId);
					inv = billingHelper.queryInventory(true, skus);
					SkuDetails details = inv.getSkuDetails(getProductMarketId(marketId));
					if (details != null) {
						// If another purchase call has replaced mCurrentProductData in the
						// meantime, the else branch installs a new object for this product instead
						// of writing into the other product's data.
						if (mCurrentProductData != null && marketId.equals(mCurrentProductData.getMarketId())) {
							mCurrentProductData.setPriceDisplay(details.getPrice());
							// The price is in micros; a price of 0.99 arrives as 990000.
							mCurrentProductData.setPrice(details.getPriceMicros());
							mCurrentProductData.setCurrency(details.getCurrencyCode());
							mCurrentProductData.setTitle(details.getTitle());
							mCurrentProductData.setDescription(details.getDescription());
						} else {
							mCurrentProductData = new ProductData();
							mCurrentProductData.setProducrtId(productId);
							mCurrentProductData.setMarketId(marketId);
							mCurrentProductData.setPriceDisplay(details.getPrice());
							mCurrentProductData.setPrice(details.getPriceMicros());
							mCurrentProductData.setCurrency(details.getCurrencyCode());
							mCurrentProductData.setTitle(details.getTitle());
							mCurrentProductData.setDescription(details.getDescription());
						}
					}
				} catch (IabException e) {
					// On failure mCurrentProductData keeps only its product and market ids.
					e.printStackTrace();
				}
			}
		}).start();

	}

	@Override
	public void restorePurchases() {
		YLog.i(TAG, "Restoring purchases");
		
		if (billingHelper != null && available) {
	        YLog.i(TAG, "Restore Transactions");
	        
            // Builds the SKU list from every configured product's marketid, so ownership and
            // details for all of them come back in one query.
            final List<String> skus = new ArrayList<String>();
        	for(Map.Entry<String, ProductDescription> entry : products.entrySet()) {
        		skus.add(entry.getValue().marketid);
        	}
        	activity.runOnUiThread(new Runnable() {
                public void run() {
                	billingHelper.flagEndAsync();
                	billingHelper.queryInventoryAsync(true, skus, queryInventroryFinishedListener);                	
                }
            });
		}
	}
	
	/**
	 * Last inventory from a successful hasPurchase refresh. It is written in the helper's callback
	 * and read on the caller's thread.
	 */
	private Inventory savedInventory = null;
	
	@Override
	public boolean hasPurchase(String purchaseId) {
		YLog.i(TAG, "hasPurchase products purchaseId:" + purchaseId);
		
		if (billingHelper != null && available) {
            final List<String> skus = new ArrayList<String>();
        	for(Map.Entry<String, ProductDescription> entry : products.entrySet()) {
        		skus.add(entry.getValue().marketid);
        	}
       		activity.runOnUiThread(new Runnable() {
                public void run() {
                	billingHelper.flagEndAsync();
                	billingHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener () {
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            if (!result.isFailure()) {
                            	// A failed refresh keeps the previous inventory instead of
                            	// clearing it.
                            	savedInventory = inv;
                            }
                        }
                    });
                }
            });
		}

		// Answers from the last inventory received; the refresh above completes asynchronously
		if (savedInventory == null) {
			return false;
		} else {
			// Inventory.hasPurchase looks the id up among purchased SKUs, so the caller must pass
			// a market SKU.
			return savedInventory.hasPurchase(purchaseId);
		}
	}
	
	@Override
	public void requestProductsData() {
		YLog.i(TAG, "Requesting products data");
		
		if (billingHelper != null && available) {
	        YLog.i(TAG, "Request products data");
	        
            final List<String> skus = new ArrayList<String>();
        	for(Map.Entry<String, ProductDescription> entry : products.entrySet()) {
        		skus.add(entry.getValue().marketid);
        	}
        	activity.runOnUiThread(new Runnable() {
                public void run() {
                	billingHelper.flagEndAsync();
                	billingHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener () {
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        	YLog.i(TAG, "Query Inventory Finished");
                        	
                            if (result.isFailure()) {
                            	YLog.i(TAG, "Query Inventory Finished Failed " + result);
                            	
                            	InAppPurchase.productDataRequestError(result.getMessage());
                            } else {
                            	// Emits one ProductData for each configured product that has
                            	// details. Products without details are left out silently, and
                            	// completion is signalled after the loop.
                            	for(Map.Entry<String, ProductDescription> entry : products.entrySet()) {
                            		ProductDescription pd = entry.getValue();
	                    			SkuDetails details = inv.getSkuDetails(pd.marketid);
	                    			if (details != null) {
		                        		YLog.i(TAG, "Query Sku Details : " 
		                        				+ entry.getKey() + ", " 
		                        				+ details.getPrice() + ", "
		                        				+ details.getSku() + ", "
		                        				+ details.getTitle() + ", "
		                        				+ details.getDescription() + ", "
		                        				+ details.getType() + ", "
		                        				+ details.getJson() + ","
		                        				+ ((HardcodeProductDescription)entry.getValue()).amount
		                        				);
	                                	
	                            	    ProductData product = new ProductData();
	                            	    product.setProducrtId(entry.getKey());
	                                    product.setMarketId(details.getSku());
	                                    product.setPriceDisplay(details.getPrice());
	                                    // The amount comes from the configured product, not from
	                                    // the store response.
	                                    product.setPrice(details.getPriceMicros());
	                                    product.setCurrency(details.getCurrencyCode());
	                                    product.setTitle(details.getTitle());
	                                    product.setDescription(details.getDescription());
	                                    product.setAmount(((HardcodeProductDescription)entry.getValue()).amount);
	                            	    InAppPurchase.productDataReceived(product);
	                                }
                            	}
                                
                                InAppPurchase.productDataRequestCompleted();
                            }
                        }
                    });
                }
            });
		}
	}
	
	/**
	 * Nothing to do here; the helper is created in onResume.
	 */
	@Override
	public void init(Activity activity) {

	}

	/**
	 * dispose releases the helper's service connection. Setting the field to null makes the null
	 * checks in restorePurchases, hasPurchase, requestProductsData and onActivityResult skip the
	 * helper.
	 */
	@Override
	public void destroy(Activity activity) {
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Results with any other request code are ignored.
		if (requestCode == RC_REQUEST) {
			if (billingHelper != null && available) {
		        // Pass on the activity result to the helper for handling
		        billingHelper.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Stores the activity used for runOnUiThread and for launching purchases, then builds a new
	 * helper. available changes only when the setup callback runs, so calls made before that see
	 * its previous value.
	 */
	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		
		billingHelper = new IabHelper(this.activity, "YOUR_GOOGLE_PLAY_LICENSE_PUBLIC_KEY");
		billingHelper.enableDebugLogging(YLog.isLogOn());
		YLog.i(TAG, "Initialization google in-app billing");
		try {
			billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					// This shared flag gates every billing request in the class.
					available = result.isSuccess();
					if (!available) {
						YLog.i(TAG, "Problem setting up in-app billing: " + result);
					} else {
						YLog.i(TAG, "Setup Finished");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	/**
	 * Neither purchases nor product requests ask the caller to show a processing indicator.
	 */
	@Override
	public boolean showProcessingOnPurchase() {
		return false;
	}

	@Override
	public boolean showProcessingOnProductsRequest() {
		return false;
	}
}

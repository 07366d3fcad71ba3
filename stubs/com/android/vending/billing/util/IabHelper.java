/* Stand-in for the in-app billing helper and the store behind it, a billing service that is not
 * rebuilt here. The products' details come from catalogue.json beside this class. Setup and
 * queries answer later on the main looper. A purchase starts the store's screen; the result that
 * the host delivers for it is unpaid (the user cancelled) unless a test's own call set storePays.
 * What was paid and not consumed is owned. storeUnreachable, set only by a test's own call, makes
 * setup and queries fail. The public key is not checked. */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    public static volatile boolean storePays = false;
    public static volatile boolean storeUnreachable = false;
    /** The store's side: what was paid and not consumed, kept across helpers. */
    public static final Set<String> owned = new LinkedHashSet<String>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging = false;
    private int purchaseRequestCode;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(storeUnreachable
                        ? new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.")
                        : new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /**
     * Empty here. The billing helper clears its in-progress flag at this point, a flag this stub
     * does not keep.
     */
    public void flagEndAsync() {
    }

    /**
     * Starts a plain intent carrying the sku through startActivityForResult and skips the
     * setup-done check. The billing helper instead asks the service for a buy intent and starts
     * its intent sender.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchaseListener = listener;
        log("purchase flow for " + sku);
        activity.startActivityForResult(new Intent(PURCHASE_ACTION).putExtra("sku", sku), requestCode);
    }

    /**
     * Returns false for a result that is not the pending purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The data intent is never read, so missing purchase data or signature changes nothing.
        // The billing helper reports an error when a paid result lacks them.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_OK && storePays) {
            synchronized (owned) {
                owned.add(purchaseSku);
            }
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
        return true;
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (storeUnreachable) {
            throw new IabException(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error refreshing inventory (querying owned items)."));
        }
        Inventory inv = new Inventory();
        synchronized (owned) {
            for (String sku : owned) {
                inv.purchases.put(sku, new Purchase(sku));
            }
        }
        if (querySkuDetails && moreSkus != null) {
            try (InputStream in = IabHelper.class.getResourceAsStream("catalogue.json")) {
                JSONArray catalogue = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < catalogue.length(); i++) {
                    SkuDetails details = new SkuDetails(catalogue.getJSONObject(i).toString());
                    if (moreSkus.contains(details.getSku())) {
                        inv.skuDetails.put(details.getSku(), details);
                    }
                }
            } catch (Exception e) {
                throw new IabException(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error reading the catalogue: " + e));
            }
        }
        return inv;
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    Inventory inv = queryInventory(querySkuDetails, moreSkus);
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
                } catch (IabException e) {
                    listener.onQueryInventoryFinished(e.getResult(), null);
                }
            }
        });
    }

    /**
     * Consumes on the main looper. The billing helper makes the service call on a background
     * thread and then calls back.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                synchronized (owned) {
                    owned.remove(purchase.getSku());
                }
                log("consumed " + purchase.getSku());
                listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
            }
        });
    }

    /**
     * Only drops the pending listener. The billing helper also unbinds from the service.
     */
    public void dispose() {
        purchaseListener = null;
    }

    private void log(String msg) {
        if (debugLogging) {
            Log.d("IabHelper", msg);
        }
    }
}

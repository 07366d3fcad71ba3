/*
 * Sends purchase measurements to the MobileAppTracker singleton along two paths: revenueTracking,
 * called with a price and a string map, and onActivityResult, which reacts to an in-app billing
 * result intent. The remaining analytics hooks have empty bodies, and getConfigParams returns
 * null. Neither path keeps state in the adapter. The billing path reads the current product from
 * the payment adapter held by plugin 3200, so that product must be set before the billing result
 * arrives.
 */
package com.drateno.gsdk.analytics;

import android.app.Activity;
import android.content.Intent;

import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;
import com.drateno.gsdk.YgOnActivityResultListener;
import com.drateno.gsdk.payment.ProductData;
import com.drateno.gsdk.plugin.YgPluginAdapterBase;
import com.drateno.gsdk.plugin.YgPluginManager;
import com.drateno.gsdk.utility.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YgAnalyticsAdapterMat extends YgAnalyticsAdapterBase implements
        YgOnActivityResultListener {

    private final static String TAG = YgAnalyticsAdapterMat.class
            .getSimpleName();

    public YgAnalyticsAdapterMat() {
        super();
    }

    @Override
    public void customEvent(String eventName, Map<String, Object> params) {
    }

    @Override
    public void rechargeGamecoin(Double pPaymentAmount, Double pGamecoinAmount, int pRechargeAmount) {
    }

    @Override
    public void rechargeGamecoinRequest(String pOrder, String pItem, Double pAmount,
                                        String pCurrencyType, Double pGamecoinAmount, String pPayment) {
    }

    @Override
    public void rechargeGamecoin(String pOrder) {
    }

    @Override
    public void rechargeGameItem(Double pPaymentAmount, String pProductName, int pProductCount,
                                 Double pPaymentEx, int pPaymentType) {
    }

    @Override
    public void onPurchanseGmaecoin(String pItem, int pAmount, Double pPrice) {
    }

    @Override
    public void onUseItem(String pItem, int pAmount, Double pPrice) {
    }

    @Override
    public void gameReward(Double pAmount, int pReason) {
    }

    @Override
    public void gameReward(Double pAmount, String pReason) {
    }

    /**
     * Builds one MATEventItem from the map keys product, currency and num, then measures it as a
     * purchase whose revenue is price times quantity. For example, price 0.99 and num "3" give an
     * item of 3 at 0.99 and a revenue of 2.97.
     */
    public void revenueTracking(Double price, Map<String, String> params) {
        YLog.d(TAG, "revenueTracking");

        {
            // Logs every entry of params before it is used, for debugging.
            Set<String> keys = params.keySet();
            for (String key : keys) {
                YLog.d(TAG, key + "=" + params.get(key));
            }
        }

        String sku = params.get("product");

        String currency = params.get("currency");

        // Quantity stays 1 when num is missing or not a whole number, because Integer.parseInt
        // throws on null or bad text and the exception is only printed.
        int quantity = 1;
        try {
            String num = params.get("num");
            quantity = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MATEventItem eventItem = new MATEventItem(sku, quantity, price,
                price * quantity);
        List<MATEventItem> eventItems = new ArrayList<MATEventItem>();
        eventItems.add(eventItem);

        MobileAppTracker mobileAppTracker = MobileAppTracker.getInstance();

        mobileAppTracker.measureAction(
                "purchase", // Event's name
                eventItems, // Event's item(s) if any
                price * quantity, // Event's revenue if any
                currency, // Revenue currency if any
                "purchase"); // Event's referral source
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        // A cancelled purchase may come back with no intent, and then there is nothing to measure.
        if (requestCode == 1001 && data != null) { // Google IAP purchase result
            // getIntExtra falls back to 0 when RESPONSE_CODE is absent, so a result without that
            // extra still passes the success check below.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data
                    .getStringExtra("INAPP_PURCHASE_DATA");
            String receipt = data
                    .getStringExtra("INAPP_DATA_SIGNATURE");

            // Only a successful result (response code 0) is measured. Cancelled or failed
            // purchases send nothing.
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                // The product is not carried in the intent; it is read from the payment adapter of
                // plugin 3200, which must already hold the product being bought.
                YgPluginAdapterBase adapterBase = YgPluginManager.getInstance()
                        .getSpecificPluginAdapter(3200);

                final ProductData product = adapterBase
                        .getYgPaymentAdapterBase().getCurrentProductData();

                // Without a current product nothing is measured, since price, currency and market
                // id all come from it.
                if (product != null) {
                    MobileAppTracker mobileAppTracker = MobileAppTracker
                            .getInstance();

                    // Unlike revenueTracking, this passes no event items, and it adds the market
                    // id plus the purchase data and signature strings taken from the intent.
                    mobileAppTracker.measureAction(
                            "purchase", // Event's name
                            null, // Event's item(s) if any
                            product.getPrice(), // Event's revenue if any
                            product.getCurrency(), // Revenue currency if any
                            product.getMarketId(), purchaseData, receipt);
                }
            }
        }
    }

    @Override
    public String getConfigParams(Activity activity, String paramsKey) {

        return null;

    }

}

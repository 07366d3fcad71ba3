/*
 * Drives Yodo1SdkHelper's purchase calls against the billing stub and checks the native calls and
 * alerts that follow. loadCatalogue runs billing setup and drains the main looper so that the
 * posted setup and catalogue query finish. buy then starts a purchase, takes the store screen it
 * opened and hands a result back through the activity. The static switches IabHelper.storePays and
 * storeUnreachable decide whether the store pays or fails.
 */
package com.drateno.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.drateno.gsdk.payment.ProductData;
import com.drateno.gsdk.plugin.YgPluginManager;
import com.drateno.sdk.helper.Yodo1SdkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class PurchaseTest extends HostTestBase {
    /**
     * GEMS is consumed and announced with an alert, KIT succeeds without an alert, and DOUBLER
     * stays owned so that restore reports it.
     */
    private static final String GEMS = "com.drateno.mj2.gems1";
    private static final String KIT = "com.drateno.megajump2.adventurekit";
    private static final String DOUBLER = "com.drateno.megajump2.coindoubler";

    private void loadCatalogue() {
        Yodo1SdkHelper.initGoogleInBilling();
        // Setup answers on the main looper, so without this idle purchaseAvailable stays false and
        // prices stay empty.
        idle();
    }

    /** Buys the product and delivers the store screen's result as the host would. */
    private void buy(String sku, int resultCode, Intent data) {
        Yodo1SdkHelper.purchaseSku(sku);
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, store.requestCode);
        assertEquals(sku, store.intent.getStringExtra("sku"));
        // The purchase listener runs only if this result reaches IabHelper.handleActivityResult
        // with request code 1001. The idle then runs what the listener posted, such as a consume.
        shadowOf(activity).receiveResult(store.intent, resultCode, data);
        idle();
    }

    /**
     * Gives null when no alert was shown, so a test can assert that none appeared.
     */
    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void catalogueGivesThePrices() {
        assertFalse(Yodo1SdkHelper.purchaseAvailable());
        assertEquals("", Yodo1SdkHelper.getPriceBySku(GEMS));
        loadCatalogue();
        assertTrue(Yodo1SdkHelper.purchaseAvailable());
        assertEquals("$0.99", Yodo1SdkHelper.getPriceBySku(GEMS));
        assertEquals("$4.99", Yodo1SdkHelper.getPriceBySku(DOUBLER));
        // A sku missing from the catalogue also gives an empty string, not null.
        assertEquals("", Yodo1SdkHelper.getPriceBySku("com.drateno.unknown"));
    }

    @Test
    public void unpaidPurchaseFailsAndNoCatalogueShowsTheAlert() {
        Yodo1SdkHelper.purchaseSku(GEMS);
        assertTrue(alertMessage().startsWith("Not connected to Internet"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        loadCatalogue();
        // storePays is false and the stub never reads the intent, so an empty intent and null data
        // both report purchaseFailed.
        buy(GEMS, Activity.RESULT_CANCELED, new Intent());
        buy(GEMS, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("purchaseFailed(" + GEMS + ")", "purchaseFailed(" + GEMS + ")"), nativeCalls());
    }

    @Test
    public void paidPurchaseGivesTheContentAndTheAlertButNotForTheKit() {
        IabHelper.storePays = true;
        loadCatalogue();
        buy(KIT, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("purchaseSuccess(" + KIT + ")"), nativeCalls());
        assertNull(alertMessage());

        buy(GEMS, Activity.RESULT_OK, new Intent());
        assertEquals("purchaseSuccess(" + GEMS + ")", nativeCalls().get(1));
        assertEquals("You received Small Pile of Gems !", alertMessage());
        // Both skus were added to owned when they were paid, so an empty set means KIT was
        // consumed as well as GEMS.
        assertTrue("consumables are consumed", IabHelper.owned.isEmpty());
    }

    @Test
    public void ownershipComesFromTheInventoryAndRestoreReportsItAfterAFreshStart() throws Exception {
        IabHelper.storePays = true;
        loadCatalogue();
        buy(DOUBLER, Activity.RESULT_OK, new Intent());
        // Ownership turns true only after a further idle, so it follows an inventory query run
        // after the purchase, not the purchase result itself.
        assertFalse("no inventory before a refresh", Yodo1SdkHelper.isHasPurchased(DOUBLER));
        idle();
        assertTrue(Yodo1SdkHelper.isHasPurchased(DOUBLER));

        newProcess();
        // Clears the recorded calls so the restore list below starts empty. The static owned set
        // still holds DOUBLER.
        ShadowYodo1SdkHelper.reset();
        activity = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
        idle();
        loadCatalogue();
        Yodo1SdkHelper.restorePurchase();
        idle();
        assertEquals(Arrays.asList("restorePurchaseSuccess(" + DOUBLER + ")", "restorePurchaseFinish()"), nativeCalls());

        IabHelper.storeUnreachable = true;
        Yodo1SdkHelper.restorePurchase();
        idle();
        assertEquals("restorePurchaseFailed()", nativeCalls().get(2));
    }

    @Test
    public void paidPurchaseIsMeasuredWithTheCurrentProduct() throws Exception {
        IabHelper.storePays = true;
        loadCatalogue();
        Yodo1SdkHelper.purchaseSku("com.drateno.mj2.gems2");
        ProductData product = YgPluginManager.getInstance().getSpecificPluginAdapter(3200)
                .getYgPaymentAdapterBase().getCurrentProductData();
        // Polls up to 200 × 10 ms, about 2 s. The loop never drains the main looper, so the
        // currency is set from another thread.
        for (int i = 0; i < 200 && product.getCurrency() == null; i++) {
            Thread.sleep(10);
        }
        Intent result = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"com.drateno.mj2.gems2\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // The last MobileAppTracker line is read, because the tracker's start already logged
        // earlier lines.
        assertEquals("action purchase null 1990000.0 USD ref=com.drateno.mj2.gems2"
                        + " data={\"productId\":\"com.drateno.mj2.gems2\"} signature=signature",
                logs("MobileAppTracker").get(logs("MobileAppTracker").size() - 1));
    }
}

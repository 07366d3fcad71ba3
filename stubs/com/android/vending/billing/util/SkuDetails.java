/* Stand-in for the in-app billing helper's SkuDetails: a product as the store's JSON describes it. */
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final JSONObject details;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        this.details = new JSONObject(json);
    }

    public String getSku() {
        return details.optString("productId");
    }

    public String getType() {
        return details.optString("type");
    }

    public String getPrice() {
        return details.optString("price");
    }

    public long getPriceMicros() {
        return details.optLong("price_amount_micros");
    }

    public String getCurrencyCode() {
        return details.optString("price_currency_code");
    }

    public String getTitle() {
        return details.optString("title");
    }

    public String getDescription() {
        return details.optString("description");
    }

    public String getJson() {
        return json;
    }
}

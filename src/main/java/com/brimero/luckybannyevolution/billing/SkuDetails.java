/*
 * Parses one product-details JSON string into its product id, price text and currency code.
 */
package com.brimero.luckybannyevolution.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service lists them.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String currencyCode;

    /**
     * Only productId is required; price and price_currency_code read as empty strings when absent,
     * and invalid JSON throws JSONException.
     */
    SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        price = o.optString("price");
        currencyCode = o.optString("price_currency_code");
    }

    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}

/*
 * Parses one purchase-data JSON string into its product id, token and developer payload, and keeps
 * the raw string for toString.
 */
package com.brimero.luckybannyevolution.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it (its purchase data).
 */
public class Purchase {
    private final String json;
    private final String sku;
    private final String token;
    private final String developerPayload;

    /**
     * A missing productId throws JSONException, which the helper reports as -1002. purchaseToken
     * and developerPayload fall back to an empty string when absent.
     */
    Purchase(String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        token = o.optString("purchaseToken");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + json;
    }
}

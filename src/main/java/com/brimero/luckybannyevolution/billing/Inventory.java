package com.brimero.luckybannyevolution.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * What an inventory query found: the owned purchases and the queried products' details, by sku.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /**
     * Returns null when the product was not queried or not listed.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    /**
     * Returns null when the product is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}

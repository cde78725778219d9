// A plain stand-in of the Play billing service, for this project.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * The billing service, bound with the action "com.android.vending.billing.InAppBillingService.BIND".
 * It answers unpaid: nothing is owned, and its purchase screen cancels, unless a test has marked the
 * product bought. A purchase it reports is owned until consumed. Its state is kept in the app's
 * private preferences file "com.android.vending.billing.store".
 */
public class InAppBillingService extends Service {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    // This stand-in's price list (its own figures, in euros): product id, price, price in micros.
    private static final String[][] PRICES = {
            {"com.brimero.luckybannyevolution.inapp.coinbooster", "€1.99", "1990000"},
            {"com.brimero.luckybannyevolution.inapp.30gempack", "€0.99", "990000"},
            {"com.brimero.luckybannyevolution.inapp.200gempack", "€4.99", "4990000"},
            {"com.brimero.luckybannyevolution.inapp.500gempack", "€9.99", "9990000"},
            {"com.brimero.luckybannyevolution.inapp.starterpack", "€2.99", "2990000"},
    };

    private static final String STORE = "com.android.vending.billing.store";
    private static final String PAID = "paid/";
    private static final String OWNED = "owned/";

    /**
     * Marks one purchase of the product as paid: the next purchase screen for it succeeds instead of
     * cancelling. Only tests call this.
     */
    public static void markBought(Context context, String sku) {
        store(context).edit().putBoolean(PAID + sku, true).apply();
    }

    /**
     * Called by the purchase screen. Takes the paid mark of the product and records the purchase as
     * owned; returns its purchase data, or null when nothing was paid.
     */
    static String completePurchase(Context context, String packageName, String sku, String developerPayload) {
        SharedPreferences store = store(context);
        if (sku == null || !store.getBoolean(PAID + sku, false)) return null;

        int order = store.getInt("orders", 0) + 1;
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", "stand-in-order-" + order);
            data.put("packageName", packageName);
            data.put("productId", sku);
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseState", 0);
            data.put("developerPayload", developerPayload == null ? "" : developerPayload);
            data.put("purchaseToken", UUID.randomUUID().toString());
        } catch (JSONException e) {
            return null;
        }
        String json = data.toString();
        store.edit()
                .remove(PAID + sku)
                .putInt("orders", order)
                .putString(OWNED + sku, json)
                .apply();
        return json;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static String[] priceOf(String sku) {
        for (String[] row : PRICES) {
            if (row[0].equals(sku)) return row;
        }
        return null;
    }

    /** An answer bundle holding the response code. */
    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Only "inapp" is supported here, unlike Play, which also accepts "subs" from version
            // 3, so a subscription query gets RESULT_BILLING_UNAVAILABLE.
            if (apiVersion >= 3 && "inapp".equals(type)) return RESULT_OK;
            return RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) return answer(RESULT_BILLING_UNAVAILABLE);
            ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (skus == null) return answer(RESULT_DEVELOPER_ERROR);
            ArrayList<String> details = new ArrayList<String>();
            try {
                for (String sku : skus) {
                    String[] row = priceOf(sku);
                    if (row == null) continue;
                    // Each detail holds only id, type and a fixed euro price from PRICES, with no
                    // title or description and no currency of the user's own store, as Play would
                    // give.
                    JSONObject item = new JSONObject();
                    item.put("productId", row[0]);
                    item.put("type", "inapp");
                    item.put("price", row[1]);
                    item.put("price_amount_micros", Long.parseLong(row[2]));
                    item.put("price_currency_code", "EUR");
                    details.add(item.toString());
                }
            } catch (JSONException e) {
                return answer(RESULT_DEVELOPER_ERROR);
            }
            Bundle answer = answer(RESULT_OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) return answer(RESULT_BILLING_UNAVAILABLE);
            if (priceOf(sku) == null) return answer(RESULT_ITEM_UNAVAILABLE);
            if (store(InAppBillingService.this).contains(OWNED + sku)) return answer(RESULT_ITEM_ALREADY_OWNED);
            Intent screen = new Intent(InAppBillingService.this, PurchaseActivity.class);
            screen.putExtra("packageName", packageName);
            screen.putExtra("productId", sku);
            screen.putExtra("developerPayload", developerPayload);
            PendingIntent buyIntent = PendingIntent.getActivity(InAppBillingService.this, 0, screen,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bundle answer = answer(RESULT_OK);
            answer.putParcelable("BUY_INTENT", buyIntent);
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) return answer(RESULT_BILLING_UNAVAILABLE);
            ArrayList<String> skus = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            for (Map.Entry<String, ?> entry : store(InAppBillingService.this).getAll().entrySet()) {
                if (!entry.getKey().startsWith(OWNED)) continue;
                skus.add(entry.getKey().substring(OWNED.length()));
                data.add((String) entry.getValue());
            }
            // No INAPP_DATA_SIGNATURE_LIST is returned, unlike Play, which gives a signature for
            // each purchase data string, and continuationToken is ignored, as every owned purchase
            // comes in one answer.
            Bundle answer = answer(RESULT_OK);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // The package name is not checked here, so a token owned in this store is consumed for
            // any caller.
            if (apiVersion < 3) return RESULT_BILLING_UNAVAILABLE;
            SharedPreferences store = store(InAppBillingService.this);
            for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
                if (!entry.getKey().startsWith(OWNED)) continue;
                try {
                    String token = new JSONObject((String) entry.getValue()).optString("purchaseToken");
                    if (token.equals(purchaseToken)) {
                        store.edit().remove(entry.getKey()).apply();
                        return RESULT_OK;
                    }
                } catch (JSONException e) {
                    // not a purchase record
                }
            }
            return RESULT_ITEM_NOT_OWNED;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

// A plain stand-in of the Play billing service, for this project.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The purchase screen that the billing service's buy intent opens. It shows nothing: it returns
 * RESULT_OK with the purchase data when the product was marked bought, and RESULT_CANCELED otherwise.
 */
public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String purchaseData = InAppBillingService.completePurchase(this,
                request.getStringExtra("packageName"),
                request.getStringExtra("productId"),
                request.getStringExtra("developerPayload"));

        Intent result = new Intent();
        if (purchaseData != null) {
            result.putExtra("RESPONSE_CODE", InAppBillingService.RESULT_OK);
            result.putExtra("INAPP_PURCHASE_DATA", purchaseData);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("RESPONSE_CODE", InAppBillingService.RESULT_USER_CANCELED);
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}

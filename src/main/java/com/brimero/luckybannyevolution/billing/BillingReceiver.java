/*
 * Turns each broadcast it receives into one onPurchasesUpdated call on the listener given at
 * construction, without reading the intent's contents.
 */
package com.brimero.luckybannyevolution.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears "com.android.vending.billing.PURCHASES_UPDATED" (the filter it is registered with) and tells
 * its listener.
 */
public class BillingReceiver extends BroadcastReceiver {
    public interface ReceiverListener {
        void onPurchasesUpdated();
    }

    private final ReceiverListener listener;

    /**
     * A null listener is not checked here; onReceive would then throw.
     */
    public BillingReceiver(ReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onPurchasesUpdated();
    }
}

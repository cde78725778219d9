/*
 * startSetup must succeed before anything else, since queries, consumption and purchases check
 * setupDone first. flagStartAsync and flagEndAsync bracket each operation through asyncInProgress,
 * so starting a second one while one runs throws AsyncInProgressException. Queries and consumption
 * make their service calls inside a Runnable posted to the main-Looper handler, then clear the
 * flag and call the listener. A purchase keeps the flag set until handleActivityResult reads the
 * activity result. After dispose, the service connection and each posted Runnable check disposed
 * first and drop their work.
 */
package com.brimero.luckybannyevolution.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the billing service (in-app billing version 3): setup, inventory queries, the purchase
 * flow and consumption. One asynchronous operation runs at a time; it completes on the main
 * Looper, where its listener is called.
 */
public class IabHelper {
    /**
     * These are codes the billing service returns; 0 is the only success, and IabResult.isSuccess
     * compares against it.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * The helper's own negative codes, for failures that carry no service response: a
     * RemoteException, a missing or unreadable field, a failed intent send, an unknown activity
     * result, or a purchase without a token.
     */
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    static final int IABHELPER_MISSING_TOKEN = -1007;

    private static final String TAG = "IabHelper";
    /**
     * Every service call passes this version, and setup fails unless isBillingSupported accepts it
     * for the inapp type.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Set true only once the service is bound and isBillingSupported returns 0; dispose sets it
     * false again.
     */
    public boolean setupDone = false;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging = false;
    private boolean disposed = false;
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;

    private boolean asyncInProgress = false;
    private String asyncOperation = "";

    /**
     * Stored by launchPurchaseFlow so that handleActivityResult can ignore results from other
     * requests; it only matters while purchaseListener is non-null.
     */
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    /**
     * These hold the arguments of the last inventory query for refreshInventoryAsync to replay.
     * Before any query they are false and null, so a refresh at that point lists owned purchases
     * only.
     */
    private boolean lastQuerySkuDetails;
    private List<String> lastItemSkus;

    public interface SetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class AsyncInProgressException extends Exception {
        AsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Only the application context is kept, so a passed activity is not held.
     */
    public IabHelper(Context ctx, String base64Key) {
        context = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Binds to the billing service and reports, on the main Looper, whether in-app billing can be used.
     */
    public void startSetup(final SetupFinishedListener listener) {
        // A second call after a successful setup throws instead of binding again.
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");

        logDebug("Binding to the billing service.");
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The connection can still arrive after dispose; nothing is then set and no
                // listener is called.
                if (disposed) return;
                service = IInAppBillingService.Stub.asInterface(binder);
                // asInterface gives null for a null binder, and that case is reported as billing
                // unavailable (3).
                if (service == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
                    return;
                }
                try {
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    // Any non-zero answer goes to the listener as the result code, and setupDone
                    // stays false.
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "In-app billing v3 is not supported."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while setting up in-app billing."));
                    return;
                }
                setupDone = true;
                logDebug("Setup successful.");
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                service = null;
            }
        };

        // The billing service is the one that this app's own package declares.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage(context.getPackageName());
        // bindService returns false when nothing can be bound. The failure is posted rather than
        // reported inline, so the listener runs after startSetup has returned, as it does on
        // success.
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (disposed) return;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
                }
            });
        }
    }

    /**
     * Unbinds from the billing service. Pending operations end without calling their listeners.
     */
    public void dispose() {
        logDebug("Disposing.");
        // This is cleared before unbinding, so checkSetupDone rejects new operations from here on.
        setupDone = false;
        disposed = true;
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // the bind had not succeeded
            }
        }
        serviceConnection = null;
        service = null;
        // With the listener dropped, handleActivityResult returns false for a purchase screen
        // still open.
        purchaseListener = null;
    }

    /**
     * Lists the owned purchases and, if asked, the details of the given products.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    final QueryInventoryListener listener) throws AsyncInProgressException {
        // Setup is checked before the busy flag is set, so a call on a helper that is not ready
        // throws without leaving it marked busy.
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // The caller's list is copied now, so changes made after this call do not reach the posted
        // query or a later refresh.
        final List<String> skus = itemSkus == null ? null : new ArrayList<String>(itemSkus);
        lastQuerySkuDetails = querySkuDetails;
        lastItemSkus = skus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) return;
                Inventory inventory = new Inventory();
                IabResult result = queryPurchases(inventory);
                // Details are requested only when asked for and only after the purchases were
                // listed. A failing purchase query is reported with its own code, and the details
                // query is skipped.
                if (result.isSuccess() && querySkuDetails) {
                    result = querySkuDetails(inventory, skus);
                }
                // The flag is cleared before the listener runs, so the listener may start the next
                // operation itself.
                flagEndAsync();
                // On failure the listener gets null, never a partly filled inventory.
                listener.onQueryInventoryFinished(result, result.isSuccess() ? inventory : null);
            }
        });
    }

    /**
     * Repeats the last inventory query.
     */
    public void refreshInventoryAsync(QueryInventoryListener listener) throws AsyncInProgressException {
        queryInventoryAsync(lastQuerySkuDetails, lastItemSkus, null, listener);
    }

    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) throws AsyncInProgressException {
        checkSetupDone("consume");
        flagStartAsync("consume");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) return;
                IabResult result = consume(purchase);
                flagEndAsync();
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Starts the billing service's purchase screen for the product. Its result comes back through
     * handleActivityResult, which calls the listener.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, final PurchaseFinishedListener listener,
                                   String extraData) throws AsyncInProgressException {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");

        IabResult failure;
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A missing RESPONSE_CODE reads as -1002.
            int response = buyIntentBundle.getInt("RESPONSE_CODE", IABHELPER_BAD_RESPONSE);
            PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (response == BILLING_RESPONSE_RESULT_OK && buyIntent != null) {
                logDebug("Launching the purchase screen for " + sku + ".");
                // The request code and listener are stored before the screen starts. The busy flag
                // stays set until handleActivityResult clears it.
                purchaseRequestCode = requestCode;
                purchaseListener = listener;
                act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            // An OK response without BUY_INTENT becomes -1002, while any other non-zero code is
            // passed on as it came. The listener therefore never sees success here.
            failure = new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response, "Unable to buy " + sku + ".");
        } catch (IntentSender.SendIntentException e) {
            // The listener had already been stored when the send failed, so it is dropped to keep
            // handleActivityResult from claiming a later result.
            purchaseListener = null;
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send the purchase intent.");
        } catch (RemoteException e) {
            failure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting the purchase flow.");
        }

        // Each failure path reaches this point. The flag is cleared and the failure is posted, so
        // the listener runs after this method returns, with a null purchase.
        flagEndAsync();
        final IabResult result = failure;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) return;
                listener.onIabPurchaseFinished(result, null);
            }
        });
    }

    /**
     * Returns false for any result that is not the pending purchase flow's; otherwise reads the
     * purchase from the result, calls the purchase listener and returns true.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This also returns false after dispose or when no purchase is pending, since both leave
        // purchaseListener null.
        if (purchaseListener == null || requestCode != purchaseRequestCode) return false;

        PurchaseFinishedListener listener = purchaseListener;
        // Both are cleared before the listener runs, so the callback may itself start another
        // purchase or a consume.
        purchaseListener = null;
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        // RESULT_CANCELED gives 1. Any other code besides RESULT_OK, or missing data, gives -1006.
        // With RESULT_OK the extras decide: RESPONSE_CODE 0 plus purchase data gives success and a
        // parsed Purchase, while missing data gives -1002.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase cancelled.");
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase result " + resultCode + ".");
        } else {
            // A missing RESPONSE_CODE counts as -1002, not as success.
            int response = data.getIntExtra("RESPONSE_CODE", IABHELPER_BAD_RESPONSE);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Purchase failed.");
            } else if (purchaseData == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data in the purchase result.");
            } else {
                try {
                    purchase = new Purchase(purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Could not read the purchase data.");
                }
            }
        }
        logDebug("Purchase finished: " + result);
        // This listener is called directly on the caller's thread, unlike the query and consume
        // listeners, which are posted.
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Fills the inventory from a single getPurchases call with a null continuation token. It
     * returns the service's code or one of the helper's codes on failure.
     */
    private IabResult queryPurchases(Inventory inventory) {
        try {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt("RESPONSE_CODE", IABHELPER_BAD_RESPONSE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error querying owned items.");
            }
            ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (purchaseDataList == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data in the owned items.");
            }
            // One unreadable entry fails the whole query through the JSONException below, and the
            // caller then passes null instead of the inventory. Two entries with the same sku
            // leave the later one in the inventory.
            for (String purchaseData : purchaseDataList) {
                inventory.addPurchase(new Purchase(purchaseData));
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying owned items.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Could not read the owned items.");
        }
    }

    /**
     * A null or empty list succeeds without calling the service.
     */
    private IabResult querySkuDetails(Inventory inventory, List<String> skus) {
        if (skus == null || skus.isEmpty()) {
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "No products to query.");
        }
        try {
            Bundle query = new Bundle();
            // putStringArrayList takes an ArrayList, so the list is copied into one.
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
            Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
            int response = details.getInt("RESPONSE_CODE", IABHELPER_BAD_RESPONSE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error querying product details.");
            }
            ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
            if (detailsList == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "No details list in the product details.");
            }
            // Products the service does not list get no entry, so Inventory.getSkuDetails returns
            // null for them.
            for (String json : detailsList) {
                inventory.addSkuDetails(new SkuDetails(json));
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying product details.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Could not read the product details.");
        }
    }

    /**
     * A null or empty token fails with -1007 before the service is called. Purchase reads a
     * missing purchaseToken as an empty string, which this check catches.
     */
    private IabResult consume(Purchase purchase) {
        String token = purchase.getToken();
        if (token == null || token.isEmpty()) {
            return new IabResult(IABHELPER_MISSING_TOKEN, "No purchase token for " + purchase.getSku() + ".");
        }
        try {
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error consuming " + purchase.getSku() + ".");
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku() + ".");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming " + purchase.getSku() + ".");
        }
    }

    /**
     * This throws the unchecked IllegalStateException, while a busy helper gives the checked
     * AsyncInProgressException.
     */
    private void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void flagStartAsync(String operation) throws AsyncInProgressException {
        if (asyncInProgress) {
            throw new AsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    private void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    private void logDebug(String msg) {
        // Logs to logcat under IabHelper only after enableDebugLogging(true).
        if (debugLogging) Log.d(TAG, msg);
    }
}

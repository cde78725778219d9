/*
 * Drives in-app purchases for the game's five products through IabHelper and turns them into
 * GameSettings rewards. init starts helper setup asynchronously; on success it registers a
 * receiver for purchase-update broadcasts and, if the network is up, queries the inventory. The
 * inventory listener fills the GameConfig price strings, restores owned items and consumes
 * leftover consumables. The buy methods launch a purchase flow. Its listener records the coin
 * booster at once and sends consumables to consumeAsync, where the consume listener grants gems or
 * the starter bundle. Callbacks check helper, which dispose sets to null, so work stops once the
 * manager is disposed.
 */
package com.brimero.luckybannyevolution;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.brimero.luckybannyevolution.billing.BillingReceiver;
import com.brimero.luckybannyevolution.billing.IabHelper;
import com.brimero.luckybannyevolution.billing.IabResult;
import com.brimero.luckybannyevolution.billing.Inventory;
import com.brimero.luckybannyevolution.billing.Purchase;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements BillingReceiver.ReceiverListener {
    /**
     * Log tag shared by logDebug and onPurchasesUpdated.
     */
    static String TAG = "CHU";
    /**
     * Null before init and after dispose; the buy methods and the async listeners test it so they
     * do nothing once disposed.
     */
    IabHelper helper;
    /**
     * Created only after a successful setup, which is why dispose checks it for null before
     * unregistering.
     */
    BillingReceiver receiver;
    Activity activity;
    /**
     * Shared config singleton; the inventory listener writes display prices into it and the
     * purchase and consume listeners write purchaseType.
     */
    GameConfig gameConfig = GameConfig.getInstance();

    /**
     * Must run before any buy method. It only starts setup, and the buy methods return silently
     * until the helper reports setupDone.
     */
    public void init(Activity activity, String token) {
        this.activity = activity;

        showToast( "Creating IAB helper.");
        helper = new IabHelper(activity.getApplicationContext(), token);

        // IabHelper's own logging follows the same MainGame.debug switch that gates the toasts.
        helper.enableDebugLogging(MainGame.debug);

        // Perform setup, and call us back when setup is complete.
        logDebug("Starting setup.");
        helper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // On failure no receiver is registered and no inventory is queried, so prices and
                // owned-item flags keep whatever GameConfig and GameSettings already hold.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    logDebug("Problem setting up in-app billing: " + result);
                    showToast( "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (helper == null) return;

                // Dynamically register for broadcast messages about updated purchases.
                receiver = new BillingReceiver(BillingManager.this);
                // Each broadcast on this action reaches onPurchasesUpdated, which refreshes the
                // inventory through the same inventoryListener.
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                activity.registerReceiver(receiver, filter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                logDebug("Setup successful. Querying inventory.");
                showToast( "Setup successful.");

                AppVersionChecker appVersionChecker = AppVersionChecker.getInstance();

                // Without a network the inventory is not queried and nothing retries it later in
                // this class; only a later purchase broadcast triggers a refresh.
                if(appVersionChecker.isNetworkAvailable(activity)) {
                    showToast( "Internet is On. Querying inventory.");
                    try {

                        // Listing the five SKUs makes the inventory carry their store details,
                        // which the listener needs for the price strings.
                        List<String> moreSkus = new ArrayList<String>();
                        moreSkus.add("com.brimero.luckybannyevolution.inapp.coinbooster");
                        moreSkus.add("com.brimero.luckybannyevolution.inapp.30gempack");
                        moreSkus.add("com.brimero.luckybannyevolution.inapp.200gempack");
                        moreSkus.add("com.brimero.luckybannyevolution.inapp.500gempack");
                        moreSkus.add("com.brimero.luckybannyevolution.inapp.starterpack");

                        // true asks for SKU details as well as owned purchases; the null list
                        // means no subscription SKUs are added to the query.
                        helper.queryInventoryAsync(true, moreSkus, null, inventoryListener);
                    } catch (IabHelper.AsyncInProgressException e) {
                        showToast( "Error querying inventory. Another async operation in progress.");
                    }
                }
                else
                    showToast( "No internet connection!.");
            }
        });
    }

    /**
     * Runs after the first query in init and after every broadcast-driven refresh, so each step
     * below must give the right result when repeated.
     */
    IabHelper.QueryInventoryListener inventoryListener = new IabHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            logDebug("Query inventory finished.");
            showToast( "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (helper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                showToast( "Failed to query inventory: Getting data from gamePref" + result);
                return;
            }

            showToast( "Query inventory finished.");

            try {
                // Every price gets the coin booster's currency code as its suffix; for example, a
                // price "0.99" with code "EUR" becomes "0.99 EUR". If the coin booster details are
                // missing, this line throws and no price is set.
                String currencySymbol = " " + inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.coinbooster").getCurrencyCode();
                // Any exception stops the remaining assignments; prices assigned before it keep
                // their new values and later ones keep their old values.
                gameConfig.coinBoosterPrice = inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.coinbooster").getPrice()+currencySymbol;
                gameConfig.gemsPack30Price = inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.30gempack").getPrice()+currencySymbol;
                gameConfig.gemsPack200Price = inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.200gempack").getPrice()+currencySymbol;
                gameConfig.gemsPack500Price = inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.500gempack").getPrice()+currencySymbol;
                gameConfig.starterPackPrice = inventory.getSkuDetails("com.brimero.luckybannyevolution.inapp.starterpack").getPrice()+currencySymbol;

            }catch (Exception e){

            }

            Purchase coinBoosterPurchase = inventory.getPurchase("com.brimero.luckybannyevolution.inapp.coinbooster");
            // The coin booster is never consumed, so ownership is rebuilt from the inventory on
            // each query and the flag goes back to false when the store no longer lists it.
            GameSettings.coinBoosterPurchased = (coinBoosterPurchase != null && verifyPurchase(coinBoosterPurchase));

            // adsHidden is only ever set to true here, never cleared.
            if(coinBoosterPurchase != null && verifyPurchase(coinBoosterPurchase)){
                GameSettings.adsHidden = true;
            }

            // A gem pack still in the inventory has been bought but not consumed. Its gems are
            // added here and then a consume is requested.
            Purchase gemsPack30Purchase = inventory.getPurchase("com.brimero.luckybannyevolution.inapp.30gempack");
            if(gemsPack30Purchase !=null && verifyPurchase(gemsPack30Purchase))
            {
                GameSettings.adsHidden = true;
                GameSettings.addGems(30);

                showToast( "We have GEMS PACK 30! Get it!");
                // IabHelper runs one async operation at a time. If another is still running, this
                // consume is not started and only the debug toast reports it.
                try {
                    helper.consumeAsync(inventory.getPurchase("com.brimero.luckybannyevolution.inapp.30gempack"), consumeListener);
                } catch (IabHelper.AsyncInProgressException e) {
                    showToast( "Error consuming gems pack 30. Another async operation in progress.");
                }
            }

            Purchase gemsPack200Purchase = inventory.getPurchase("com.brimero.luckybannyevolution.inapp.200gempack");
            if(gemsPack200Purchase !=null && verifyPurchase(gemsPack200Purchase))
            {
                GameSettings.adsHidden = true;
                GameSettings.addGems(200);

                showToast( "We have GEMS PACK 200! Get it!");
                try {
                    helper.consumeAsync(inventory.getPurchase("com.brimero.luckybannyevolution.inapp.200gempack"), consumeListener);
                } catch (IabHelper.AsyncInProgressException e) {
                    showToast( "Error consuming gems pack 200. Another async operation in progress.");
                }
            }

            Purchase gemsPack500Purchase = inventory.getPurchase("com.brimero.luckybannyevolution.inapp.500gempack");
            if(gemsPack500Purchase !=null && verifyPurchase(gemsPack500Purchase))
            {
                GameSettings.adsHidden = true;
                GameSettings.addGems(500);

                showToast( "We have GEMS PACK 500! Get it!");
                try {
                    helper.consumeAsync(inventory.getPurchase("com.brimero.luckybannyevolution.inapp.500gempack"), consumeListener);
                } catch (IabHelper.AsyncInProgressException e) {
                    showToast( "Error consuming gems pack 500. Another async operation in progress.");
                }
            }

            Purchase starterPackPurchase = inventory.getPurchase("com.brimero.luckybannyevolution.inapp.starterpack");
            // The starter bundle grants 100000 coins and 99 gems plus the starterPackPurchased
            // flag before it is consumed.
            if(starterPackPurchase !=null && verifyPurchase(starterPackPurchase))
            {
                GameSettings.starterPackPurchased = true;
                GameSettings.adsHidden = true;
                GameSettings.addCoins(100000.0);

                GameSettings.addGems(99);

                showToast( "We have Starter Pack! Get it!");
                try {
                    helper.consumeAsync(inventory.getPurchase("com.brimero.luckybannyevolution.inapp.starterpack"), consumeListener);
                } catch (IabHelper.AsyncInProgressException e) {
                    showToast( "Error consuming gems pack 500. Another async operation in progress.");
                }
            }
        }
    };

    @Override
    public void onPurchasesUpdated() {
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            helper.refreshInventoryAsync(inventoryListener);
        } catch (IabHelper.AsyncInProgressException e) {
            showToast("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * The toast appears before the setup check, so a click before setup finishes shows the toast
     * but launches nothing. The result arrives in purchaseListener.
     */
    public void buyCoinBooster(){
        showToast( "Buy COIN BOOSTER button clicked; Launching purchase flow...");

        if (helper == null || !helper.setupDone) return;

        try {
            // All five buy methods pass the same request code 10005 and an empty developer
            // payload; purchaseListener tells products apart by SKU, not by request code.
            helper.launchPurchaseFlow(activity, "com.brimero.luckybannyevolution.inapp.coinbooster", 10005, purchaseListener, "");
        } catch (IabHelper.AsyncInProgressException e) {
            showToast("Error launching purchase flow. Another async operation in progress.");
        }
    }

    /**
     * Same flow as buyCoinBooster; only the SKU differs, which also holds for the three buy
     * methods below.
     */
    public void buyGemsPack30(){
        showToast( "Buy Gems Pack 30 button clicked; Launching purchase flow...");

        if (helper == null || !helper.setupDone) return;

        try {
            helper.launchPurchaseFlow(activity, "com.brimero.luckybannyevolution.inapp.30gempack", 10005, purchaseListener, "");
        } catch (IabHelper.AsyncInProgressException e) {
            showToast("Error launching purchase flow. Another async operation in progress.");
        }
    }

    public void buyGemsPack200(){
        showToast( "Buy Gems Pack 200 button clicked; Launching purchase flow...");

        if (helper == null || !helper.setupDone) return;

        try {
            helper.launchPurchaseFlow(activity, "com.brimero.luckybannyevolution.inapp.200gempack", 10005, purchaseListener, "");
        }catch (IabHelper.AsyncInProgressException e){
            showToast("Error launching purchase flow. Another async operation in progress.");
        }
    }

    public void buyGemsPack500(){
        showToast( "Buy GEMS PACK 500 button clicked; Launching purchase flow...");

        if (helper == null || !helper.setupDone) return;

        try {
            helper.launchPurchaseFlow(activity, "com.brimero.luckybannyevolution.inapp.500gempack", 10005, purchaseListener, "");
        }catch (IabHelper.AsyncInProgressException e){
            showToast("Error launching purchase flow. Another async operation in progress.");
        }
    }

    public void buyStarterPack(){
        showToast( "Buy STARTER PACK button clicked; Launching purchase flow...");

        if (helper == null || !helper.setupDone) return;

        try {
            helper.launchPurchaseFlow(activity, "com.brimero.luckybannyevolution.inapp.starterpack", 10005, purchaseListener, "");
        } catch (IabHelper.AsyncInProgressException e) {
            showToast("Error launching purchase flow. Another async operation in progress.");
        }
    }

    /**
     * Receives the outcome of every launchPurchaseFlow. The coin booster is granted here directly;
     * the other four SKUs are only sent to consumeAsync, and their rewards come from
     * consumeListener.
     */
    IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            showToast( "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (helper == null) return;

            if (result.isFailure()) {
                logDebug("Error purchasing: " + result);
                showToast( "Error purchasing: " + result);
                return;
            }

            // verifyPurchase returns true for any purchase, so this step never returns here.
            if (!verifyPurchase(purchase)) {
                return;
            }

            logDebug("Purchase successful.");

            if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.coinbooster")) {
                showToast( "Thank you for purchasing COIN BOOSTER!");

                GameSettings.coinBoosterPurchased = true;

                GameSettings.adsHidden = true;

                // Only this branch writes preferences at once; consumable rewards are persisted by
                // whatever saves GameSettings later.
                savePurchaseState();
                // purchaseType codes set in this file: 1 coin booster, 2 thirty gems, 3 two
                // hundred gems, 4 five hundred gems, 5 starter pack.
                gameConfig.purchaseType = 1;

            }else  if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.30gempack")){
                try {
                    // If the consume cannot start, the purchase stays unconsumed and is picked up
                    // by the next inventory query.
                    helper.consumeAsync(purchase, consumeListener);
                }catch (IabHelper.AsyncInProgressException e){
                    showToast("Error consuming GEMS PACK 30. Another async operation in progress.");
                }
            }else  if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.200gempack")){
                try {
                    helper.consumeAsync(purchase, consumeListener);
                }catch (IabHelper.AsyncInProgressException e){
                    showToast("Error consuming GEMS PACK 200. Another async operation in progress.");
                }
            }else  if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.500gempack")){
                try {
                    helper.consumeAsync(purchase, consumeListener);
                }catch (IabHelper.AsyncInProgressException e){
                    showToast("Error consuming GEMS PACK 500. Another async operation in progress.");
                }
            }
            else  if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.starterpack")){
                try {
                    helper.consumeAsync(purchase, consumeListener);
                }catch (IabHelper.AsyncInProgressException e){
                    showToast("Error consuming STARTER PACK. Another async operation in progress.");
                }
            }
        }
    };

    /**
     * Called both for fresh purchases and for leftovers found by inventoryListener. Each branch
     * adds its reward and records the matching purchaseType.
     */
    IabHelper.ConsumeFinishedListener consumeListener = new IabHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            showToast( "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (helper == null) return;

            // The three gem branches grant only when the store reports success, so a failed
            // consume leaves the purchase for the next inventory query.
            if (result.isSuccess() && purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.30gempack")) {

                GameSettings.adsHidden = true;
                GameSettings.addGems(30);
                gameConfig.purchaseType = 2;

                showToast("30 Gems was purchased!.");

            }else  if (result.isSuccess() && purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.200gempack")) {

                GameSettings.adsHidden = true;
                GameSettings.addGems(200);
                gameConfig.purchaseType = 3;

                showToast("200 Gems was purchased!.");

            }else  if (result.isSuccess() && purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.500gempack")) {

                GameSettings.adsHidden = true;
                GameSettings.addGems(500);
                gameConfig.purchaseType = 4;

                showToast("500 Gems was purchased!.");

            }
            else  if (purchase.getSku().equals("com.brimero.luckybannyevolution.inapp.starterpack")) {
                // The starter bundle matches the inventory branch: flag, hidden ads, 100000 coins
                // and 99 gems.
                GameSettings.starterPackPurchased = true;

                GameSettings.adsHidden = true;
                GameSettings.addCoins(100000.0);
                GameSettings.addGems(99);
                gameConfig.purchaseType = 5;
            }
        }
    };

    /**
     * Returns true for every purchase, so the callers' checks reduce to their own null tests.
     */
    boolean verifyPurchase(Purchase purchase){
        String payload = purchase.getDeveloperPayload();

        return true;
    }

    /**
     * The receiver is unregistered before helper is cleared; clearing helper makes any listener
     * still pending return at its null check.
     */
    public void dispose(){
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        if (helper != null) {
            helper.dispose();
        }
        helper = null;
    }

    void savePurchaseState(){
        // Writes into the libGDX preferences named by MainGame.PREFS_NAME; nothing is persisted
        // until flush below.
        Preferences prefs = Gdx.app.getPreferences(MainGame.PREFS_NAME);

        // Coins are a double, which libGDX preferences cannot store directly, so putDouble stores
        // its bit pattern as a long.
        putDouble(prefs, "coins", GameSettings.getCoins());
        prefs.putInteger("gems", GameSettings.getGems());

        prefs.putBoolean("hideAds", GameSettings.adsHidden);
        prefs.putBoolean("inAppPurchase2xCoinBooster", GameSettings.coinBoosterPurchased);
        prefs.putBoolean("inAppPurchaseStarterPack", GameSettings.starterPackPurchased);

        prefs.flush();
    }

    // Simple Toast
    void showToast(final String message) {
        // Nothing is shown unless MainGame.debug is set.
        if(MainGame.debug){
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Stores a double as its raw long bits
    void putDouble(final Preferences edit, final String key,
                   final double value) {
        // Raw bits keep the exact value; for example, 1.0 is stored as 4607182418800017408 and
        // must be read back with Double.longBitsToDouble.
        edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    private void logDebug(String msg) {
        Log.d(TAG, msg);
    }
}

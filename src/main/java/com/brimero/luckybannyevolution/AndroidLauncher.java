/*
 * Starts the game inside an Android activity and serves as the platform bridge the game calls for
 * ads, billing, sign-in, saved games, leaderboards, notifications, toasts and orientation.
 * onCreate builds the consent manager, ad manager, libGDX view, game services helper and billing
 * setup in that order. The lifecycle callbacks then forward pause, resume and destroy to these
 * helpers. Calls that need the UI thread are posted with runOnUiThread, and purchases are further
 * gated on being signed in to game services. consentStatus is shared static state that AdManager
 * reads whenever it builds an ad request.
 */
package com.brimero.luckybannyevolution;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.consent.ConsentStatus;

/**
 * Android side of PlatformServices: each override hands the game's call to the service that does
 * it.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformServices {
    /**
     * Starts as UNKNOWN, which AdManager treats like NON_PERSONALIZED, so ad requests made before
     * it is updated ask for non-personalized ads.
     */
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    AdManager adManager;
    /**
     * Created with the field, so onActivityResult and onDestroy can reach it, but it is
     * initialized with the license key only at the end of onCreate.
     */
    BillingManager billingManager = new BillingManager();
    PlayGamesHelper gameServices;
    ConsentManager consentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.r = 8;
        cfg.g = 8;
        cfg.b = 8;
        cfg.a = 8;
        // Asks for a 16-bit depth buffer, no stencil buffer and 2 samples for multisampling.
        cfg.depth = 16;
        cfg.stencil = 0;
        cfg.numSamples = 2;
        this.consentManager = new ConsentManager(this);
        // AdManager is created after the consent manager, and its constructor already builds ad
        // requests from consentStatus as it stands at that moment.
        this.adManager = new AdManager(this);
        RelativeLayout layout = new RelativeLayout(this);
        // Window features must be requested before any content view is set, and both branches
        // below set one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // MainGame receives this activity as its platform services. Its libGDX view is added
        // first, so the banner added later draws above it in the relative layout.
        layout.addView(initializeForView(new MainGame(this), cfg));
        // With a network, the banner is added and attachBanner sets the content view. Without one,
        // the layout is shown with no banner, and nowhere else in this class is the banner
        // attached later.
        if (AppVersionChecker.getInstance().isNetworkAvailable(this)) {
            this.adManager.attachBanner(layout);
        } else {
            setContentView(layout);
        }
        this.gameServices = new PlayGamesHelper(this);
        // Billing is initialized last, with the license key from resources, after game services
        // are created.
        this.billingManager.init(this, getString(R.string.app_license_key));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // Billing gets the first look at results, and game services see them when billing
        // declines or there is no iabHelper.
        if (this.billingManager.helper == null || !this.billingManager.helper.handleActivityResult(requestCode, resultCode, intentData)) {
            this.gameServices.onActivityResult(requestCode, resultCode, intentData);
        } else {
            AppVersionChecker.getInstance().log("onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Preferences prefs = Gdx.app.getPreferences(MainGame.PREFS_NAME);
            prefs.putBoolean("isAndroidAppActive", true);
            prefs.flush();
            // googlePlayGames defaults to true when it was never saved; any preferences error is
            // ignored and leaves the setting unchanged.
            GameSettings.googlePlayGamesEnabled = prefs.getBoolean("googlePlayGames", true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        this.gameServices.dismissProgress();
        try {
            Preferences prefs = Gdx.app.getPreferences(MainGame.PREFS_NAME);
            // Mirrors onStart by marking the app inactive.
            prefs.putBoolean("isAndroidAppActive", false);
            prefs.flush();
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Ads pause before the framework pause, and restartAds runs after it. onResume mirrors
        // this, with resumeAds before super and the banner after.
        this.adManager.pauseAds();
        super.onPause();
        this.adManager.restartAds();
    }

    @Override
    protected void onResume() {
        this.adManager.resumeAds();
        super.onResume();
        this.adManager.resumeBanner();
        this.gameServices.onResume();
    }

    @Override
    protected void onDestroy() {
        this.adManager.destroyAds();
        if (this.billingManager != null) {
            this.billingManager.dispose();
        }
        this.gameServices.disconnect();
        super.onDestroy();
    }

    @Override
    public boolean isSignedIn() {
        // The UI-thread wrappers below gate billing calls on it.
        return this.gameServices.isSignedIn();
    }

    @Override
    public void signIn() {
        this.gameServices.signIn();
    }

    @Override
    public void signOut() {
        this.gameServices.signOut();
    }

    @Override
    public void saveSnapshot() {
        this.gameServices.saveSnapshot();
    }

    @Override
    public void restoreSavedGame() {
        this.gameServices.restoreSavedGame();
    }

    @Override
    public int getSavedEvolution() {
        return this.gameServices.getSavedEvolution();
    }

    @Override
    public int getSavedGems() {
        return this.gameServices.getSavedGems();
    }

    @Override
    public double getSavedCoins() {
        return this.gameServices.getSavedCoins();
    }

    @Override
    public int getSavedTitans() {
        return this.gameServices.getSavedTitans();
    }

    @Override
    public void showBanner() {
        this.adManager.showBanner();
    }

    @Override
    public void hideBanner() {
        this.adManager.hideBanner();
    }

    @Override
    public void showInterstitialAd() {
        this.adManager.showInterstitialIfReady();
    }

    @Override
    public void showRewardedVideo() {
        this.adManager.showRewardedVideo();
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Returns the last completed refresh unless called on the UI thread, as refreshRewardState
        // explains.
        return this.adManager.refreshRewardState();
    }

    @Override
    public int getVersionCode() {
        int versionCode = 0;
        try {
            // Falls back to 0 if the package lookup throws NameNotFoundException.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    @Override
    public void buyCoinBooster() {
        if (this.billingManager != null) {
            try {
                // Each buy method checks for billing, then posts to the UI thread and checks
                // sign-in there. When the player is not signed in, the request is dropped with no
                // message, and posting failures are swallowed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidLauncher.this.isSignedIn()) {
                            AndroidLauncher.this.billingManager.buyCoinBooster();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void buyGemsPack30() {
        if (this.billingManager != null) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidLauncher.this.isSignedIn()) {
                            AndroidLauncher.this.billingManager.buyGemsPack30();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void buyGemsPack200() {
        if (this.billingManager != null) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidLauncher.this.isSignedIn()) {
                            AndroidLauncher.this.billingManager.buyGemsPack200();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void buyGemsPack500() {
        if (this.billingManager != null) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidLauncher.this.isSignedIn()) {
                            AndroidLauncher.this.billingManager.buyGemsPack500();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void buyStarterPack() {
        if (this.billingManager != null) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidLauncher.this.isSignedIn()) {
                            AndroidLauncher.this.billingManager.buyStarterPack();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void startNotificationService() {
        if (startService(new Intent(this, NotificationService.class)) == null) {
            startService(new Intent(this, NotificationService.class));
        }
    }

    @Override
    public void stopNotificationService() {
        stopService(new Intent(this, NotificationService.class));
    }

    @Override
    public void showLeaderboard() {
        this.gameServices.showLeaderboard();
    }

    @Override
    public void submitTapCount(long tapCount) {
        // Each one submits to the leaderboard named by its string resource.
        this.gameServices.submitScore(getString(R.string.leaderboard_tapcount), tapCount);
    }

    @Override
    public void submitMergeCount(long mergeCount) {
        this.gameServices.submitScore(getString(R.string.leaderboard_mergecount), mergeCount);
    }

    @Override
    public void submitEvolutionsPurchased(long evolutionsPurchased) {
        this.gameServices.submitScore(getString(R.string.leaderboard_evolutions_purchases), evolutionsPurchased);
    }

    @Override
    public void submitCoinsSpent(long coinsSpent) {
        this.gameServices.submitScore(getString(R.string.leaderboard_coins_spent), coinsSpent);
    }

    @Override
    public void submitGemsSpent(long gemsSpent) {
        this.gameServices.submitScore(getString(R.string.leaderboard_gems_spent), gemsSpent);
    }

    @Override
    public void submitCoffeeUsed(long coffeeUsed) {
        this.gameServices.submitScore(getString(R.string.leaderboard_coffee_used), coffeeUsed);
    }

    @Override
    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setOrientation(final int orientation) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 0 requests landscape and any other value portrait. Only failures to post are
                    // caught.
                    if (orientation == 0) {
                        AndroidLauncher.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        AndroidLauncher.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
        } catch (Exception e) {
            GameUtils.getInstance().log("exception " + e);
        }
    }

    public void showToast(CharSequence message, int duration) {
        // Toasts show only when MainGame.debug, and always from the UI thread.
        if (MainGame.debug) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable captures message and duration, which works because neither
                        // parameter is reassigned.
                        Toast.makeText(AndroidLauncher.this, message, duration).show();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void enableMyChu2BunniesSkin() {
        // Sends a service intent to another installed app. Its package comes from a string
        // resource, its target class name is that package plus a fixed suffix, and it carries one
        // boolean extra set to true.
        String MYCHU_BUNNIES_EVOLUTION_2 = "enableMyChu2BunniesSkin";
        AppVersionChecker.getInstance().log("<<< " + MYCHU_BUNNIES_EVOLUTION_2 + " >>>");
        // Installation is checked first, so startService is attempted only for a package that is
        // present.
        if (AppVersionChecker.getInstance().isPackageInstalled(getString(R.string.mychu2_package), getApplicationContext())) {
            Intent intent = new Intent();
            intent.setClassName(getString(R.string.mychu2_package), getString(R.string.mychu2_package) + ".MyChu2BunnySkinReciever");
            intent.setAction("action_mychu2_bunnyskin_reciever");
            Bundle bundle = new Bundle();
            bundle.putBoolean("mychu2_bunny_skin_key_2", true);
            intent.putExtras(bundle);
            try {
                // startService can throw, for example when the target is not exported or a
                // background start is refused, and the catch turns that into a debug toast.
                startService(intent);
                // Only this method's success path shows a confirmation toast;
                // enableMyChuBunniesSkin shows none.
                showToast("MyChu2BunnySkinReciever ", Toast.LENGTH_SHORT);
            } catch (Exception e) {
                // This toast also depends on debug, so with toasts off a failure is
                // silent.
                showToast(MYCHU_BUNNIES_EVOLUTION_2 + " kļūda " + e, Toast.LENGTH_LONG);
            }
        } else {
            // With the package absent, nothing is sent. The log always records this, and the toast
            // shows only when MainGame.debug is on.
            AppVersionChecker.getInstance().log("MyChu2 not instaled!");
            showToast("MyChu2 not instaled!", Toast.LENGTH_LONG);
        }

    }

    @Override
    public void enableMyChuBunniesSkin() {
        String  MYCHU_BUNNIES_EVOLUTION = "enableMyChuBunniesSkin";
        AppVersionChecker.getInstance().log("<<< " + MYCHU_BUNNIES_EVOLUTION + " >>>");

        if (AppVersionChecker.getInstance().isPackageInstalled(getString(R.string.mychu_package), getApplicationContext())) {
            Intent intent = new Intent();
            // Unlike the other skin method, the receiver class here is a fixed name rather than
            // one built from the package resource, and the extra uses a different key.
            intent.setClassName(getString(R.string.mychu_package), "com.brimero.mychu.MyChuBunnySkinReciever");
            intent.setAction("action_mychu_bunnyskin_reciever");
            Bundle bundle = new Bundle();
            bundle.putBoolean("mychu_bunny_skin_key_2", true);
            intent.putExtras(bundle);
            try {
                startService(intent);
            } catch (Exception e) {
                showToast(MYCHU_BUNNIES_EVOLUTION + " kļūda " + e, Toast.LENGTH_LONG);
            }
        } else {
            AppVersionChecker.getInstance().log("MyChu not instaled!");
            showToast("MyChu not instaled!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void showConsentForm() {
        // Whatever consentStatus becomes, AdManager applies it only to ad requests built
        // afterwards.
        this.consentManager.showConsentForm();
    }

    @Override
    public void fetchLatestVersion() {
        AppVersionChecker.getInstance().fetchLatestVersion();
    }

}

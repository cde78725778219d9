/*
 * Tests the game's Android side under Robolectric: saving and loading, the Play Games cloud save,
 * the reminder notification service, the version check, MyChu skins and ads. Each test seeds
 * preferences, starts the game, and answers activities started for result (sign-in, purchase) by
 * building the target activity and feeding its result back to the launcher. Started services and
 * activities are read from the shadow application's queues. Background work is awaited with
 * waitFor, which polls every 50 ms while advancing the game, and serve() points the version check
 * at a local HTTP server, counting its answers in served.
 */
package com.brimero.luckybannyevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.drag.ToggleButton;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.PurchaseActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Android side: saving, Play Games, notifications, version check, MyChu skins, ads. */
public class PlatformJobsTest extends GameTest {
    /**
     * The Robolectric application, whose shadow records started and stopped services and
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Volatile because the server thread increments it while the test thread polls it.
     */
    private volatile int served;

    @Test
    public void pausingSavesTheGameAndANewStartLoadsIt() throws Exception {
        startGame();
        // a coin booster bought in the gem shop is saved by BillingManager as the game reads it
        signIn("saving player");
        // Marks the coin booster as bought in the billing service before the purchase flow runs.
        InAppBillingService.markBought(app, "com.brimero.luckybannyevolution.inapp.coinbooster");
        Object shop = get(screen(), "gemShop");
        // The gem shop opens from the HUD control at (294, 26); any actor at that spot is tapped.
        for (Actor a : actors((Actor) get(screen(), "controls"))) if (a.getX() == 294 && a.getY() == 26) tap(a);
        // Scrolls the shop list up so row 5 is on screen.
        drag(300, 200, 300, 700);
        tap((Actor) get(((Object[]) get(shop, "rows"))[5], "actionButton"));
        ShadowActivity.IntentForResult buy = shadowOf(launcher).getNextStartedActivityForResult();
        // The purchase activity is set up so it has a result, which is then delivered to the
        // launcher as billing would.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(PurchaseActivity.class, buy.intent).setup().get());
        shadowOf(launcher).receiveResult(buy.intent, screen.getResultCode(), screen.getResultIntent());
        run(0.5f);
        assertTrue(prefs().getBoolean("inAppPurchase2xCoinBooster", false));
        // Buying also saves the gems straight away.
        assertEquals(GameSettings.getGems(), prefs().getInt("gems", -1));

        // These values change after the purchase and are only saved by the pause below.
        GameSettings.setGems(17);
        GameSettings.petsCountByEvolution[4] = 3;
        GameSettings.boosterLevels[6] = 2;
        GameSettings.titansDiscovered[1] = true;
        GameSettings.petMerges = 12;
        controller.pause();
        // Coins are read right after the pause, so the compared value is the one just saved.
        double coins = GameSettings.getCoins();
        long minutes = System.currentTimeMillis() / 60000;
        controller.stop().destroy();

        resetStatics();
        // A new launch with cleared statics must read everything back from the saved preferences.
        launch();
        assertTrue(GameSettings.coinBoosterPurchased);
        assertEquals(coins, GameSettings.getCoins(), 0);
        assertEquals(17, GameSettings.getGems());
        assertEquals(3, GameSettings.petsCountByEvolution[4]);
        assertEquals(2, GameSettings.boosterLevels[6]);
        assertTrue(GameSettings.titansDiscovered[1]);
        assertEquals(12, GameSettings.petMerges);
        // A one-minute tolerance allows for a minute boundary passing between the pause and the
        // reading above.
        assertEquals(minutes, GameSettings.closeTime, 1);
    }

    @Test
    public void theCloudSaveIsWrittenWhenAheadAndRestoredOnANewDevice() throws Exception {
        prefs().edit().putInt("petsCountByEvolution5", 1).putBoolean("titansDiscovered0", true).putInt("gems", 40).commit();
        startGame();
        signIn("cloud save player");
        assertTrue(MainGame.playGamesConnected);
        runWithTimers(120); // two minutes after start the local game, ahead of the empty cloud copy, is written
        controller.pause().stop().destroy();

        // a new device: no local game, the same Play Games account
        prefs().edit().clear().commit();
        resetStatics();
        startGame();
        // With no local game and a cloud copy on the account, start offers the restore dialog.
        assertTrue(shown((Actor) get(screen(), "restoreDialog")));
        // The coin text is "x " followed by the cloud copy's coins, formatted as the dialog does
        // with an empty suffix.
        String coins = "x " + GameUtils.getInstance().formatDouble(launcher.getSavedCoins(), "");
        assertTrue(texts().containsAll(List.of("evolution 5 ", coins, "x 40 ", "Titans collected: 1")));
        tap(label("Restore"));
        assertEquals(40, GameSettings.getGems());
        assertEquals(1, GameSettings.petsCountByEvolution[5]);
        assertTrue(GameSettings.titansDiscovered[0]);
        int pets = 0;
        for (int count : GameSettings.petsCountByEvolution) pets += count;
        // The board holds one pet for each pet counted in the restored game.
        assertEquals(pets, ((PlayScreen) screen()).board.pets.size);

        // Settings: Play Games off signs out
        tap(504, 50);
        tap(100, 680);
        run(0.5f);
        for (Actor a : actors(screen().getRoot())) if (a instanceof ToggleButton && shown(a) && a.getY() == 228) tap(a);
        assertFalse(GameSettings.googlePlayGamesEnabled);
        assertFalse(launcher.isSignedIn());
    }

    @Test
    @Config(instrumentedPackages = "com.brimero.luckybannyevolution.NotificationService") // its clock is the test's
    public void pausingStartsTheNotificationServiceThatRemindsAfterThePiggyBankTime() throws Exception {
        prefs().edit().putInt("boosterLevels6", 2).commit();
        startGame();
        // starting the game stops the service
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Pausing starts the service again, as the first started service.
        controller.pause();
        Intent start = services().get(0);
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());

        // create and startCommand run the service's start, which launches its worker thread.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        // The interval is read through reflection because the method is private.
        Method interval = NotificationService.class.getDeclaredMethod("getIntervalMillis");
        interval.setAccessible(true);
        assertEquals(180 * 60000L, interval.invoke(service.get())); // piggy bank level 2: 120 + 2 * 30 minutes
        // The worker is found as the running thread whose class is nested in NotificationService.
        Thread worker = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == NotificationService.class).findFirst().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitFor(() -> worker.getState() == Thread.State.TIMED_WAITING); // sleeping out the interval
        // No reminder has been posted while the worker sleeps.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // when the interval is over it reminds: silently at 23:00, with its sound at noon
        for (int[] time : new int[][] {{1, 23, R.raw.sound_silence}, {2, 12, R.raw.buy_with_coins}}) {
            // clear() then set() gives local midnight-based time on the given January 1970 day and
            // hour, which becomes the service's clock.
            Calendar at = Calendar.getInstance();
            at.clear();
            at.set(1970, 0, time[0], time[1], 0);
            SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
            // Clearing earlier notifications makes a size of 1 mean the new reminder alone.
            manager.cancelAll();
            worker.interrupt(); // ends the sleep: a test can't wait the real three hours
            waitFor(() -> shadowOf(manager).size() == 1);
            // The reminder is posted with id 1.
            Notification n = shadowOf(manager).getNotification(1);
            assertEquals("Piggy bank is full! Collect coins!", shadowOf(n).getContentText());
            // from API 26 the channel's sound is the one that plays (NotificationCompat leaves the
            // notification's own empty)
            assertTrue(manager.getNotificationChannel(n.getChannelId()).getSound().toString().endsWith("/" + time[2]));
        }
        // Destroying the service and interrupting the worker must end the thread within five
        // seconds.
        service.destroy();
        worker.interrupt();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void aNewerVersionOnTheBlogOpensTheUpdateDialog() throws Exception {
        // A page announcing version 42, higher than the installed version, so the update dialog
        // opens.
        HttpServer server = serve("<p>appversion=42</p>");
        try {
            startGame();
            Actor update = (Actor) get(screen(), "updateDialog");
            // The check runs in the background, so the dialog is awaited; half a second more lets
            // it finish opening.
            waitFor(() -> shown(update));
            run(0.5f);
            tap(label("Update!"));
            // Tapping Update! opens the game's store page with a view intent.
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noMarkerOrABadNumberOpensNothing() throws Exception {
        // no marker keeps the version; a bad number, or one digit at the page's end, gives -1
        String[] pages = {"<p>no version here</p>", "<p>appversion=4x</p>", "<p>appversion=4"};
        int[] versions = {0, -1, -1};
        for (int i = 0; i < 3; i++) {
            int version = versions[i];
            // The counter and the static version are reset for each page, since statics survive
            // between the launches in this loop.
            served = 0;
            MainGame.latestAppVersion = 0;
            HttpServer server = serve(pages[i]);
            startGame();
            // Waits until the page was served and parsed to the expected version.
            waitFor(() -> served > 0 && MainGame.latestAppVersion == version);
            // Extra real and game time give a dialog the chance to appear before it is checked as
            // hidden.
            Thread.sleep(300);
            run(1);
            server.stop(0);
            assertFalse(pages[i], shown((Actor) get(screen(), "updateDialog")));
            // Each page gets its own launch, torn down before the next.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pausingAfterTheFirstTitanSendsTheSkinsToTheInstalledMyChuAppsOnly() {
        PackageInfo mychu2 = new PackageInfo();
        mychu2.packageName = "com.brimero.mychu2";
        // Only this one MyChu package is installed.
        shadowOf(app.getPackageManager()).installPackage(mychu2);
        // With notifications off, pausing starts no reminder service, so services() holds only
        // skin intents.
        prefs().edit().putBoolean("notifications", false).commit();
        startGame();
        controller.pause();
        // Before any titan is found, pausing sends nothing.
        assertTrue(services().isEmpty());
        controller.resume();
        GameSettings.titansDiscovered[0] = true;
        controller.pause();
        List<Intent> sent = services();
        // One intent, for the installed app alone, carrying the skin extra for that app.
        assertEquals(1, sent.size());
        Intent skin = sent.get(0);
        assertEquals("com.brimero.mychu2.MyChu2BunnySkinReciever", skin.getComponent().getClassName());
        assertEquals("action_mychu2_bunnyskin_reciever", skin.getAction());
        assertTrue(skin.getBooleanExtra("mychu2_bunny_skin_key_2", false));
    }

    @Test
    public void adsFollowThePlayScreenAndTheConsent() {
        // Set before start so the launcher reads it at startup.
        AndroidLauncher.consentStatus = ConsentStatus.PERSONALIZED;
        startGame();
        AdView banner = (AdView) get(launcher.adManager, "bannerView");
        // The banner is attached to the view tree, and a personalized request carries no AdMob
        // extras bundle.
        assertNotNull(banner.getParent());
        assertNull(banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        // the status is asked at start: UNKNOWN shows the form, and later requests carry npa=1
        assertTrue(((ConsentForm) get(launcher.consentManager, "form")).isShowing());
        // The banner stays hidden while the consent form is up.
        assertEquals(View.GONE, banner.getVisibility());

        // a rewarded video is ready: x2 and watch-video show; the video plays and its reward shows
        Object hud = get(screen(), "controls");
        assertTrue(shown((Actor) get(hud, "x2Button")));
        tap((Actor) get(hud, "watchVideoButton"));
        run(0.5f);
        tap(label("Watch Video Ad"));
        run(0.5f);
        assertTrue(shown((Actor) get(screen(), "wheelSpinDialog")));
        RewardedVideoAd video = (RewardedVideoAd) get(launcher.adManager, "rewardedVideoAd");
        // The rewarded video's request was made after the status changed, so it carries npa = "1".
        assertEquals("1", video.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // the purchase popup shows the banner, and the end of the video hides it again
        GameConfig.purchaseType = 1;
        run(0.1f);
        assertEquals(View.VISIBLE, banner.getVisibility());
        run(2);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void anInterstitialShowsOnlyWhileAdsAreNotRemoved() {
        startGame();
        // Five rounds of opening the pet shop and going back make an interstitial pending.
        openPetShop(5);
        assertTrue(MainGame.interstitialPending);
        // Three seconds of game time show it and clear the pending flag.
        run(3);
        assertFalse(MainGame.interstitialPending);
        // With ads removed, the same five rounds leave nothing pending.
        GameSettings.adsHidden = true;
        openPetShop(5);
        assertFalse(MainGame.interstitialPending);
    }

    @Test
    public void theScreenManagerAsksForPortrait() {
        startGame();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launcher.getRequestedOrientation());
    }

    @Test
    public void appCompatResourcesComeBackByResourceId() {
        // A stateful list and a drawable with positive width show each resource came back by its
        // id.
        assertTrue(android.support.v7.c.a.b.getColorStateList(app, android.R.color.primary_text_dark).isStateful());
        assertTrue(android.support.v7.c.a.b.getDrawable(app, R.drawable.money_box).getIntrinsicWidth() > 0);
    }

    private void openPetShop(int times) {
        for (int i = 0; i < times; i++) {
            // Each round taps the mode button, presses back, and lets 0.1 s of game time pass.
            tap((Actor) get(get(screen(), "controls"), "modeButton"));
            launcher.onBackPressed();
            run(0.1f);
        }
    }

    /** Answers the sign-in screen the game opened with this account. */
    private void signIn(String name) {
        ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The asked intent is copied with an accountName extra, so the sign-in activity answers
        // for that account.
        Intent pick = new Intent(asked.intent).putExtra("accountName", name);
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(SignInActivity.class, pick).setup().get());
        shadowOf(launcher).receiveResult(asked.intent, screen.getResultCode(), screen.getResultIntent());
        // One second of game time lets the game finish the sign-in.
        run(1);
    }

    private Actor label(String text) {
        for (Actor a : actors(screen().getRoot())) {
            // Returns the first shown label whose text matches exactly; a failure lists all shown
            // texts.
            if (a instanceof Label && shown(a) && text.equals(String.valueOf(((Label) a).getText()))) return a;
        }
        throw new AssertionError(text + " not in " + texts());
    }

    /** The services started since the last look (binding the billing service is not one). */
    private List<Intent> services() {
        List<Intent> out = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Intents without a component are dropped.
            if (i.getComponent() != null) out.add(i);
        }
        return out;
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms real time, each advancing the game by 0.05 s, about ten
        // seconds in all; the final assert fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            run(0.05f);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A page on this machine where the version check looks. */
    private HttpServer serve(String page) throws Exception {
        // Port 0 takes any free port, read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted after the exchange closes, so served > 0 means a whole page was sent.
            served++;
        });
        server.start();
        // The version check reads this static address, so serve must run before the game starts.
        MainGame.BLOG_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }
}

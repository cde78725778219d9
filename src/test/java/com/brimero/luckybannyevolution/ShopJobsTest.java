/*
 * Tests the pet, boost, titan and gem shops by opening them from the HUD, tapping row buttons, and
 * checking GameSettings and the texts on screen. Each test first seeds SharedPreferences through
 * save and coins, then calls startGame and stores the screen in play. part, row and press all read
 * from play, so they need startGame to have run first. Every press waits half a second so that
 * dialogs and labels update before the next check. The purchase tests use Robolectric shadows to
 * run the sign-in and purchase activities and to hand their results back to the launcher.
 */
package com.brimero.luckybannyevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.PurchaseActivity;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

/** The pet, boost, titan and gem shops, played through the HUD's buttons. */
public class ShopJobsTest extends GameTest {
    /**
     * A product id is this prefix followed by a pack name, such as "starterpack".
     */
    private static final String SKU = "com.brimero.luckybannyevolution.inapp.";
    private PlayScreen play;

    private Actor part(String name) {
        return (Actor) get(play, name);
    }

    private Actor row(String panel, int i) {
        // A panel keeps its rows in an array field called "rows". i indexes it directly, so an
        // index out of range throws.
        return ((Actor[]) get(part(panel), "rows"))[i];
    }

    private static String label(Object button) {
        return String.valueOf(((Label) get(button, "label")).getText());
    }

    /** Taps a button of the HUD or of a panel's row, by its field name. */
    private void press(Object owner, String name) {
        tap((Actor) get(owner, name));
        run(0.5f);
    }

    private void press(String dialog, String text) {
        for (Actor a : actors(part(dialog))) {
            if (a instanceof LabeledButton && label(a).equals(text)) {
                tap(a);
                run(0.5f);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.5f);
    }

    private void save(String... pairs) {
        // The magnet is saved as off, so that no pets merge by themselves while a test counts
        // them.
        SharedPreferences.Editor e = prefs().edit().putBoolean("magnetActive", false);
        // Values are given as strings and parsed as ints. pairs must hold key and value
        // alternately.
        for (int i = 0; i < pairs.length; i += 2) e.putInt(pairs[i], Integer.parseInt(pairs[i + 1]));
        e.commit();
    }

    private void coins(double coins) {
        // A double is stored as the raw bits of a long. For example, 5000.0 goes in as the long
        // with the same bit pattern.
        prefs().edit().putLong("coins", Double.doubleToRawLongBits(coins)).commit();
    }

    @Test
    public void petShopSellsForCoinsAndGems() {
        coins(5000);
        save("gems", "2", "petsCountByEvolution7", "1");
        play = startGame();
        press(part("controls"), "modeButton");
        assertTrue(part("petShop").isVisible());
        // the best pet, 7, unlocks rows 1 to 3
        assertTrue(shown(row("petShop", 3)));
        assertFalse(shown(row("petShop", 4)));

        // Counted before buying, so each purchase should add exactly one pet.
        int pets = play.board.pets.size;
        long price = game().progressTracker.getPetPrice(2);
        double coins = GameSettings.getCoins();
        // Once one pet of this level has been bought, the coin price doubles from 1803 to 3606.
        assertEquals("1803 ", label(get(row("petShop", 2), "buyCoinsButton")));
        press(row("petShop", 2), "buyCoinsButton");
        assertEquals(coins - price, GameSettings.getCoins(), 1);
        assertEquals(1, GameSettings.petsCountByEvolution[2]);
        assertEquals(1, GameSettings.petsBought[2]);
        assertEquals(pets + 1, play.board.pets.size);
        assertTrue(texts().contains("1 purchased"));
        assertEquals("3606 ", label(get(row("petShop", 2), "buyCoinsButton")));

        // The gem purchase costs one gem, taking 2 down to 1, and does not add to petsBought.
        press(row("petShop", 2), "buyGemsButton");
        assertEquals(1, GameSettings.getGems());
        assertEquals(2, GameSettings.petsCountByEvolution[2]);
        assertEquals(1, GameSettings.petsBought[2]);
        assertEquals(pets + 2, play.board.pets.size);
    }

    @Test
    public void petShopRefusesAFullRoomAndShortFunds() {
        coins(100000);
        // Sixteen level-1 pets fill room 0, so buying another level-1 pet is refused and costs
        // nothing.
        save("gems", "0", "petsCountByEvolution1", "16", "petsCountByEvolution7", "1");
        play = startGame();
        press(part("controls"), "modeButton");
        double coins = GameSettings.getCoins();
        press(row("petShop", 1), "buyCoinsButton");
        assertTrue(shown((Actor) get(part("petShop"), "roomFullDialog")));
        assertTrue(texts().contains("Room is Full!"));
        assertEquals(coins, GameSettings.getCoins(), 1);
        assertEquals(16, GameSettings.petsCountByEvolution[1]);
        press("petShop", "OK");
        assertFalse(shown((Actor) get(part("petShop"), "roomFullDialog")));

        // room 1 (pets 6 to 11) has space, but there are no gems, and then too few coins
        press(row("petShop", 3), "buyGemsButton");
        assertEquals(0, GameSettings.petsCountByEvolution[3]);
        GameSettings.setCoins(10);
        press(row("petShop", 3), "buyCoinsButton");
        assertEquals(0, GameSettings.petsCountByEvolution[3]);
        // The check is at least rather than equal, because income keeps adding coins while the
        // half-second passes.
        assertTrue(GameSettings.getCoins() >= 10);
    }

    @Test
    public void everyFifthPetShopOpeningShowsAnInterstitial() {
        play = startGame();
        // The flag stays clear through four openings and is set only by the fifth.
        for (int i = 1; i <= 5; i++) {
            assertFalse(MainGame.interstitialPending);
            press(part("controls"), "modeButton");
            back();
        }
        assertTrue(MainGame.interstitialPending);
    }

    @Test
    public void boostShopSellsLevelsForCoinsAndGems() {
        coins(600);
        save("gems", "5", "boosterLevels1", "5", "boosterLevels2", "8", "boosterLevels6", "9");
        play = startGame();
        press(part("controls"), "boostButton");
        // Each booster row shows its current and next value. For example, "11s to 10s" is the egg
        // interval at level 0.
        assertTrue(texts().containsAll(Arrays.asList("11s to 10s", "9.6s to 10.8s", "12s to 11s",
                "80 to 75", "1 to 2", "10 to 9", "6.5h")));
        // The boost row at level 9 shows no buy button.
        assertFalse(shown((Actor) get(row("boostShop", 6), "buyButton")));

        double coins = GameSettings.getCoins();
        // Row 0 at level 0 costs 500 coins, and buying it moves the egg interval to "10s to 9s".
        press(row("boostShop", 0), "buyButton");
        assertEquals(1, GameSettings.boosterLevels[0]);
        assertEquals(coins - 500, GameSettings.getCoins(), 1);
        assertTrue(texts().contains("10s to 9s"));
        // Row 1 at level 5 costs all 5 gems.
        press(row("boostShop", 1), "buyButton");
        assertEquals(6, GameSettings.boosterLevels[1]);
        assertEquals(0, GameSettings.getGems());
        assertTrue(texts().contains("10.8s to 12s"));

        // 30 gems for row 2 and 3000 coins for row 0 are out of reach: dimmed, and a tap buys nothing
        assertEquals(0.3f, ((Actor) get(row("boostShop", 2), "buyButton")).getColor().a, 0);
        assertEquals(0.3f, ((Actor) get(row("boostShop", 0), "buyButton")).getColor().a, 0);
        press(row("boostShop", 2), "buyButton");
        press(row("boostShop", 0), "buyButton");
        assertEquals(8, GameSettings.boosterLevels[2]);
        assertEquals(1, GameSettings.boosterLevels[0]);

        // eggs now come every 10 seconds instead of 11
        back();
        int pets = play.board.pets.size;
        // Wait up to 12 s for the next egg, then 10.2 s more for another. That two-egg gap proves
        // the 10-second interval.
        for (int i = 0; i < 120 && play.board.pets.size == pets; i++) run(0.1f);
        run(10.2f);
        assertEquals(pets + 2, play.board.pets.size);
    }

    @Test
    public void titanShopShowsFoundTitans() {
        // Two titans found. The titan shop shows their names and bonuses, with "?????" in place of
        // each of the six others.
        prefs().edit().putBoolean("titansDiscovered0", true).putBoolean("titansDiscovered1", true).commit();
        play = startGame();
        press(part("controls"), "level3Button");
        press(part("controls"), "modeButton");
        assertTrue(part("titanShop").isVisible());
        assertTrue(texts().containsAll(Arrays.asList("Astro Titan", "Alien Titan")));
        assertEquals(2, Collections.frequency(texts(), "+50% to coin production"));
        assertEquals(6, Collections.frequency(texts(), "?????"));
    }

    @Test
    public void freeDiamondPlaysTheGemVideoAndTheWheelPaysOut() {
        play = startGame();
        press(part("controls"), "gemButton");
        assertTrue(part("gemShop").isVisible());
        press(row("gemShop", 0), "actionButton");
        assertTrue(part("watchVideoGemsDialog").isVisible());
        int gems = GameSettings.getGems();
        press("watchVideoGemsDialog", "Watch Video Ad");
        assertTrue(part("wheelSpinDialog").isVisible());
        // After 7.5 s the wheel has stopped and its label reads like "3 X". The number is parsed
        // as the gem multiplier.
        run(7.5f);
        int multiplier = Integer.parseInt(label(get(part("wheelSpinDialog"), "resultLabel")).replace(" X", ""));
        // The dialog stays open 2 + 0.5 s per gem. For example, 3 gems mean 3.5 s before it closes
        // and the gems are added.
        run(2 + multiplier * 0.5f);
        assertFalse(part("wheelSpinDialog").isVisible());
        assertEquals(gems + multiplier, GameSettings.getGems());

        // with no video ready, the offer is the no-offers dialog
        ((RewardedVideoAd) get(get(launcher, "adManager"), "rewardedVideoAd")).c(launcher);
        press(row("gemShop", 0), "actionButton");
        assertTrue(part("noOffersDialog").isVisible());
        assertFalse(part("watchVideoGemsDialog").isVisible());
    }

    private void signIn() {
        // The sign-in screen is run to completion, and its result intent is handed on, which
        // leaves the launcher signed in.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        a_2.h.a(shadowOf(screen).getResultIntent());
        assertTrue(launcher.isSignedIn());
    }

    /** Runs the purchase screen the last tap asked for and hands its result back; the product's id. */
    private String purchase(int resultCode) {
        // Sends the launcher's last intent-sender request and builds the purchase screen from the
        // activity it started. That screen's result is then forwarded through onActivityResult,
        // with a second for the game to react.
        ShadowActivity.IntentSenderRequest request = shadowOf(launcher).getLastIntentSenderRequest();
        request.send();
        Intent intent = shadowOf(launcher.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        launcher.onActivityResult(request.requestCode, resultCode, shadowOf(screen).getResultIntent());
        run(1);
        return intent.getStringExtra("productId");
    }

    @Test
    public void eachPackStartsItsOwnPurchaseWhichUnpaidGrantsNothing() {
        play = startGame();
        press(part("controls"), "gemButton");
        // Row 0 is the free diamond. The others show the prices of the products in the skus order
        // below.
        String[] prices = {"Get it!", "€2.99 EUR", "€0.99 EUR", "€4.99 EUR", "€9.99 EUR", "€1.99 EUR"};
        for (int i = 0; i < 6; i++) assertEquals(prices[i], label(get(row("gemShop", i), "actionButton")));
        press(row("gemShop", 2), "actionButton");
        // Without sign-in, tapping a paid pack starts no purchase request.
        assertNull(shadowOf(launcher).getLastIntentSenderRequest());

        signIn();
        int gems = GameSettings.getGems();
        String[] skus = {"starterpack", "30gempack", "200gempack", "500gempack", "coinbooster"};
        for (int i = 1; i <= 5; i++) {
            // The lower rows are out of view, so the list is dragged before they are tapped.
            if (i == 3) drag(300, 250, 300, 750);
            press(row("gemShop", i), "actionButton");
            assertEquals(SKU + skus[i - 1], purchase(Activity.RESULT_CANCELED));
        }
        // Cancelled purchases grant no gems and set no purchase or ad flags.
        assertEquals(gems, GameSettings.getGems());
        assertFalse(GameSettings.starterPackPurchased || GameSettings.coinBoosterPurchased || GameSettings.adsHidden);
        assertFalse(part("purchasedDialog").isVisible());
    }

    @Test
    public void aPurchaseMarkedBoughtCompletes() {
        play = startGame();
        signIn();
        press(part("controls"), "gemButton");
        int gems = GameSettings.getGems();
        double coins = GameSettings.getCoins();
        // Marking the product bought before the tap makes the purchase screen return RESULT_OK.
        InAppBillingService.markBought(launcher, SKU + "starterpack");
        press(row("gemShop", 1), "actionButton");
        purchase(Activity.RESULT_OK);
        assertTrue(texts().contains("You purchased 99 Gems and 100.000 coins !"));
        assertEquals(gems + 99, GameSettings.getGems());
        // The check is at least rather than equal, because income may add coins after the 100000
        // are granted.
        assertTrue(GameSettings.getCoins() >= coins + 100000);
        assertTrue(GameSettings.starterPackPurchased && GameSettings.adsHidden);
        press("purchasedDialog", "OK");

        InAppBillingService.markBought(launcher, SKU + "30gempack");
        press(row("gemShop", 2), "actionButton");
        purchase(Activity.RESULT_OK);
        assertTrue(texts().contains("You purchased 30 Gems !"));
        // The running total is 99 + 30 = 129 gems above the start.
        assertEquals(gems + 129, GameSettings.getGems());
        press("purchasedDialog", "OK");

        InAppBillingService.markBought(launcher, SKU + "coinbooster");
        drag(300, 250, 300, 750);
        press(row("gemShop", 5), "actionButton");
        purchase(Activity.RESULT_OK);
        assertTrue(texts().contains("You purchased Coin Booster !"));
        assertTrue(GameSettings.coinBoosterPurchased);
        // The coin booster is also kept in preferences under its own key.
        assertTrue(prefs().getBoolean("inAppPurchase2xCoinBooster", false));
        press("purchasedDialog", "OK");

        back();
        press(part("controls"), "gemButton");
        // One-time packs read "Owned!" after purchase, while the 30-gem pack keeps its price and
        // can be bought again.
        assertEquals("Owned!", label(get(row("gemShop", 1), "actionButton")));
        assertEquals("Owned!", label(get(row("gemShop", 5), "actionButton")));
        assertEquals("€0.99 EUR", label(get(row("gemShop", 2), "actionButton")));
    }
}

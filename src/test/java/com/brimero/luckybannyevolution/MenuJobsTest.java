/*
 * Drives the game's main menu and the dialogs around it by touch under Robolectric, checking each
 * result through private fields read with the inherited get helper, the GameSettings statics and
 * the activities the launcher starts. Most tests first seed the saved preferences through saved(),
 * then start the game and tap buttons found by their exact coordinates. openMenu stores the main
 * menu in the menu field, and button and toggles search inside it, so it must run before them.
 * opened() and finishSignIn() drain Robolectric's queues of started activities, so each call sees
 * only what happened since the one before. Where a restart is simulated, resetStatics runs between
 * launches so the statics start as a new process would.
 */
package com.brimero.luckybannyevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.data.PetActor;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.ToggleButton;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.google.ads.consent.ConsentForm;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.LeaderboardsActivity;
import com.google.android.gms.games.g_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main menu's screens and the dialogs around them, played by touch. */
public class MenuJobsTest extends GameTest {
    /**
     * The play screen of the current launch; each test sets it before openMenu, pets and
     * reachNewEvolution read it.
     */
    private PlayScreen play;
    /**
     * The main menu actor, set by openMenu or directly by a test; later lookups of its dialogs and
     * buttons go through it.
     */
    private Actor menu;

    @Test
    public void settingsTogglesTakeEffectAndComeBackAfterARestart() throws Exception {
        // One saved pet gives the board a second shown pet, whose coin label group is checked
        // below.
        saved().putInt("petsCountByEvolution2", 1).commit();
        play = startGame();
        // Starting the game asks for sign-in, which must be answered here; the Play Games toggle
        // below then signs out a signed-in player.
        finishSignIn();
        Music music = (Music) get(game().audio, "currentMusic");
        assertTrue(music.isPlaying());
        Actor coinLabels = (Actor) get(pets().get(1), "coinLabelGroup");
        // The coin labels only appear after some game time has passed.
        run(3);
        assertTrue(shown(coinLabels));

        openMenu(58, 600);
        List<ToggleButton> toggles = toggles();
        // The toggles come in the settings dialog's order: notifications, music, coin text, Play
        // Games, as the assertions after each tap confirm.
        tap(toggles.get(0));
        assertFalse(GameSettings.notificationsEnabled);
        tap(toggles.get(1));
        assertFalse(GameSettings.musicEnabled);
        assertFalse(music.isPlaying());
        // Music is switched back on and off again to show the toggle both resumes and stops the
        // same Music instance; it ends off.
        tap(toggles.get(1));
        assertTrue(music.isPlaying());
        tap(toggles.get(1));
        assertFalse(music.isPlaying());
        tap(toggles.get(2));
        assertFalse(GameSettings.coinTextShown);
        run(3);
        assertFalse(coinLabels.isVisible());
        tap(toggles.get(3));
        assertFalse(GameSettings.googlePlayGamesEnabled);
        assertFalse(launcher.gameServices.isSignedIn());
        // Turning Play Games back on starts the sign-in activity, and the next tap turns it off
        // again so all four settings are saved as off.
        tap(toggles.get(3));
        assertTrue(GameSettings.googlePlayGamesEnabled);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(toggles.get(3));

        // the game saves on pause; a restart begins with the statics a new process has
        controller.pause().stop().destroy();
        resetStatics();
        startGame();
        assertFalse(GameSettings.notificationsEnabled || GameSettings.musicEnabled
                || GameSettings.coinTextShown || GameSettings.googlePlayGamesEnabled);
        assertFalse(((Music) get(game().audio, "currentMusic")).isPlaying());
        play = (PlayScreen) screen();
        openMenu(58, 600);
        // Each toggle's private on flag is read, so the dialog shows the loaded settings and not
        // its defaults.
        for (ToggleButton toggle : toggles()) assertFalse((Boolean) get(toggle, "on"));
    }

    @Test
    public void chupediaShowsPetsUpToTheBestAndFoundTitans() {
        // The best evolution is 3 and only titan 1 has been found.
        saved().putInt("petsCountByEvolution3", 1).putBoolean("titansDiscovered1", true).commit();
        play = startGame();
        openMenu(48, 440);
        Object[] entries = (Object[]) get(get(menu, "chupediaDialog"), "entries");
        GameConfig config = GameConfig.getInstance();
        // Entries 0 to 17 are pets and 18 to 22 titans; known are pets up to the best evolution
        // and the found titan. For example i = 19 expects picture titan1 and titanNames[1], while
        // i = 4 expects the question-mark picture and "???" for both labels.
        for (int i = 0; i < 23; i++) {
            boolean known = i <= 3 || i == 19;
            String picture = !known ? "qestion_mark" : i < 18 ? "b" + i : "titan" + (i - 18);
            assertTrue(i + " " + picture, showsRegion((SpriteActor) get(entries[i], "picture"), picture));
            assertEquals(!known ? "???" : i < 18 ? config.petNames[i] : config.titanNames[i - 18], text(get(entries[i], "nameLabel")));
            assertEquals(!known ? "???" : i < 18 ? config.incomeTexts[i] : config.titanBonuses[i - 18], text(get(entries[i], "descriptionLabel")));
        }
    }

    @Test
    public void achievementsFollowProgressAndPayOnce() {
        // evolution 6 completes achievement 0 (reach 6) and is 6/9 of achievement 1; the first
        // titan completes achievement 3
        saved().putInt("petsCountByEvolution6", 1).putInt("gems", 4).putBoolean("titansDiscovered0", true).commit();
        play = startGame();
        Actor star = (Actor) get(get(play, "controls"), "starButton");
        assertTrue(shown(star));
        tap(star);
        menu = (Actor) get(play, "mainMenu");
        Actor achievements = (Actor) get(menu, "achievementsDialog");
        assertTrue(shown(achievements));
        Object[] slots = (Object[]) get(achievements, "slots");
        // Achievement 0 is complete, so all five of its stars are lit; achievement 1 shows three,
        // and achievement 4 none.
        assertEquals(5, litStars(slots[0]));
        assertEquals(3, litStars(slots[1]));
        assertEquals(0, litStars(slots[4]));

        Actor take = (Actor) get(slots[0], "buyButton");
        assertTrue(shown(take));
        tap(take);
        // Collecting achievement 0 adds 2 gems to the 4 saved.
        assertEquals(4 + 2, GameSettings.getGems());
        assertTrue(GameSettings.achievementsRewarded[0]);
        assertFalse(shown(take));
        assertTrue(shown((Actor) get(slots[0], "checkMark")));
        // The button is hidden after collecting, so a second tap pays nothing and the gems stay at
        // 6.
        tap(take);
        assertEquals(6, GameSettings.getGems());

        // the bunny slot (3) lies under the bottom bar until the list, slid to slot 0, is dragged up
        run(1);
        drag(300, 300, 300, 700);
        // the bunny picture covers the middle of that slot's button
        float[] take3 = centre((Actor) get(slots[3], "buyButton"));
        // The tap lands 60 units left of the button's centre so it does not fall on the picture.
        tap(take3[0] - 60, take3[1]);
        // Achievement 3 pays 15 gems.
        assertEquals(6 + 15, GameSettings.getGems());
        run(1);
        // With no reward left to collect, the HUD star hides.
        assertFalse(star.isVisible());
        tap((Actor) get(slots[3], "helpButton"));
        run(0.3f);
        Actor bunnies = (Actor) get(play, "bunniesAdDialog");
        assertTrue(shown(bunnies));
        // Tapping every pressable button of the bunnies dialog closes it and leaves the
        // achievements dialog open beneath.
        for (Actor a : actors(bunnies)) if (a instanceof PressableButton) tap(a);
        assertFalse(bunnies.isVisible());
        assertTrue(shown(achievements));
    }

    @Test
    public void statisticsShowTheCountersAndSubmitThemWhenSignedIn() {
        saved().putLong("tapCount", 1000).putInt("petMerges", 56).putInt("petsPurchased", 7)
                .putLong("coinsSpent", 89000).putInt("gemsSpent", 12).putInt("coffeeUsed", 3).commit();
        play = startGame();
        finishSignIn();
        // Read after sign-in, because every touch raises the counter and the expected values below
        // count from here.
        long taps = GameSettings.tapCount;
        openMenu(310, 298);
        // every touch counts as a tap: two touches opened the statistics, the third submits
        for (long value : new long[] {taps + 2, 56, 7, 89000, 12, 3}) {
            // The failure message lists all shown texts; values are formatted as the statistics
            // dialog does, with an empty suffix.
            assertTrue(texts().toString(), texts().contains(GameUtils.getInstance().formatLong(value, "")));
        }

        // The button at (150, 233) in the statistics dialog submits the scores and opens the
        // leaderboards.
        tap(button(get(menu, "statsDialog"), 150, 233));
        ShadowActivity.IntentForResult board = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(LeaderboardsActivity.class.getName(), board.intent.getComponent().getClassName());
        g_2 leaderboards = (g_2) get(launcher.gameServices, "leaderboardsClient");
        int[] ids = {R.string.leaderboard_tapcount, R.string.leaderboard_mergecount, R.string.leaderboard_evolutions_purchases,
                R.string.leaderboard_coins_spent, R.string.leaderboard_gems_spent, R.string.leaderboard_coffee_used};
        // The tap count is taps + 3 because the submit touch is the third counted since taps was
        // read.
        long[] scores = {taps + 3, 56, 7, 89000, 12, 3};
        // Each counter is checked against the best score stored for its leaderboard id.
        for (int i = 0; i < 6; i++) assertEquals(scores[i], (long) leaderboards.getBestScore(launcher.getString(ids[i])));
    }

    @Test
    public void statisticsLeaderboardSignedOutOffersSignIn() {
        // Play Games is saved as off, so start asks for no sign-in, as the next assertion shows.
        saved().putBoolean("googlePlayGames", false).commit();
        play = startGame();
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        openMenu(310, 298);
        tap(button(get(menu, "statsDialog"), 150, 233));
        run(0.3f);
        Actor signIn = (Actor) get(play, "signInDialog");
        assertTrue(shown(signIn));
        // Tapping the labeled buttons of the sign-in dialog closes it and starts the sign-in
        // activity.
        for (Actor a : actors(signIn)) if (a instanceof LabeledButton) tap(a);
        assertFalse(signIn.isVisible());
        assertEquals(SignInActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void creditsAppsPrivacyAndConsent() {
        play = startGame();
        openMenu(58, 150);
        assertTrue(texts().contains(GameConfig.getInstance().creditsText));
        // (30, 24) is the return button of a dialog, used here and in the tests below.
        tap(button(get(menu, "creditsDialog"), 30, 24));

        tap(button(menu, 310, 450));
        // Called once to drop any earlier view intents, so urls collects only the link taps below.
        opened();
        List<String> urls = new ArrayList<>();
        for (Object entry : (Object[]) get(get(menu, "moreAppsDialog"), "entries")) {
            tap((Actor) get(get(entry, "linkButton"), "content"));
            urls.addAll(opened());
        }
        // The links open the store addresses in the order the config lists them.
        assertEquals(Arrays.asList(GameConfig.getInstance().storeUrls), urls);
        tap(button(get(menu, "moreAppsDialog"), 30, 24));

        tap(button(menu, 58, 298));
        assertEquals(Arrays.asList("http://pixelgrove.example/p/privacy.html"), opened());

        // The consent button builds a new form rather than reusing the old one, and shows it after
        // half a second.
        ConsentForm before = launcher.consentManager.form;
        tap(button(menu, 310, 150));
        run(0.5f);
        assertNotSame(before, launcher.consentManager.form);
        assertTrue(launcher.consentManager.form.isShowing());
    }

    @Test
    public void evolution6OffersTheRateDialogAndThumbsUpRatesTheApp() {
        // Two evolution-5 pets, so merging them reaches evolution 6, which offers the rate dialog.
        saved().putInt("petsCountByEvolution5", 2).commit();
        play = startGame();
        Actor rate = reachNewEvolution();
        assertTrue(shown(rate));
        // (357, 336) is the thumbs-up button; it marks the app rated and opens its store page.
        tap(button(rate, 357, 336));
        assertFalse(rate.isVisible());
        assertTrue(GameSettings.appRated);
        assertEquals(Arrays.asList("https://play.google.com/store/apps/details?id=com.example.petgame"), opened());
    }

    @Test
    public void evolution8ThumbsDownOnlyCloses() {
        saved().putInt("petsCountByEvolution7", 2).commit();
        play = startGame();
        tap((Actor) get(get(play, "controls"), "level1Button"));
        Actor rate = reachNewEvolution();
        assertTrue(shown(rate));
        // (165, 336) is the thumbs-down button; it closes the dialog without rating or opening
        // anything.
        tap(button(rate, 165, 336));
        assertFalse(rate.isVisible());
        assertFalse(GameSettings.appRated);
        assertTrue(opened().isEmpty());
    }

    @Test
    public void noRateDialogOnceRated() {
        saved().putInt("petsCountByEvolution5", 2).putBoolean("appRated", true).commit();
        play = startGame();
        // Once rated, the dialog is not shown even at evolution 6.
        assertFalse(reachNewEvolution().isVisible());
    }

    @Test
    public void exitAndReturnButtons() {
        play = startGame();
        // return closes the screen only, exit the whole menu
        openMenu(58, 600);
        Actor settings = (Actor) get(menu, "settingsDialog");
        // Return at (30, 24) leaves the menu open; exit at (478, 24) closes it.
        tap(button(settings, 30, 24));
        assertFalse(settings.isVisible());
        assertTrue(menu.isVisible());
        // Reopens settings from the still-open menu to try the exit button.
        tap(button(menu, 58, 600));
        tap(button(settings, 478, 24));
        assertFalse(menu.isVisible());

        openMenu(48, 440);
        Actor chupedia = (Actor) get(menu, "chupediaDialog");
        tap(button(chupedia, 30, 24));
        assertFalse(chupedia.isVisible());
        assertTrue(menu.isVisible());
        tap(button(menu, 48, 440));
        tap(button(chupedia, 478, 24));
        assertFalse(menu.isVisible());

        // statistics has no exit hook: its exit closes only itself
        openMenu(310, 298);
        Actor stats = (Actor) get(menu, "statsDialog");
        tap(button(stats, 478, 24));
        assertFalse(stats.isVisible());
        assertTrue(menu.isVisible());
        tap(button(menu, 478, 24));
        assertFalse(menu.isVisible());
    }

    /** The saved game, closed just now (so no money-box popup waits at start). */
    private android.content.SharedPreferences.Editor saved() {
        // The close time is stored in whole minutes since the epoch, the unit the game uses for
        // closeTime.
        return prefs().edit().putLong("cloaseTime", System.currentTimeMillis() / 60000);
    }

    /** Opens the menu from the HUD's gear, then taps the menu button at (x, y). */
    private void openMenu(float x, float y) {
        menu = (Actor) get(play, "mainMenu");
        // The gear button sits at (469, 20) in the HUD controls.
        tap(button(get(play, "controls"), 469, 20));
        assertTrue(shown(menu));
        tap(button(menu, x, y));
    }

    /**
     * Returns the first shown pressable button in traversal order whose position equals (x, y)
     * exactly, so the coordinates must match the layout's values; otherwise the test fails naming
     * them.
     */
    private PressableButton button(Object root, float x, float y) {
        for (Actor a : actors((Actor) root)) {
            if (a instanceof PressableButton && a.getX() == x && a.getY() == y && shown(a)) return (PressableButton) a;
        }
        throw new AssertionError("no button at " + x + "," + y);
    }

    private List<ToggleButton> toggles() {
        List<ToggleButton> out = new ArrayList<>();
        // Collected in the settings dialog's traversal order, which the settings test indexes 0 to
        // 3.
        for (Actor a : actors((Actor) get(menu, "settingsDialog"))) if (a instanceof ToggleButton) out.add((ToggleButton) a);
        return out;
    }

    private static String text(Object label) {
        // getText returns a character sequence; String.valueOf makes it comparable with
        // assertEquals.
        return String.valueOf(((Label) label).getText());
    }

    /** Whether the actor's sprite shows the atlas region of that name. */
    private boolean showsRegion(SpriteActor actor, String name) {
        // Two sprites count as the same region when they share the texture and the region's
        // origin; the size is not compared.
        TextureRegion sprite = (TextureRegion) get(actor, "sprite"), region = game().assets.getRegion(name);
        return sprite.getTexture() == region.getTexture() && sprite.getRegionX() == region.getRegionX()
                && sprite.getRegionY() == region.getRegionY();
    }

    private int litStars(Object slot) {
        int lit = 0;
        // A star is lit when its sprite shows the region named "star".
        for (Object s : (Object[]) get(slot, "stars")) if (showsRegion((SpriteActor) s, "star")) lit++;
        return lit;
    }

    /** The addresses the game opened for the player since the last call. */
    private List<String> opened() {
        List<String> out = new ArrayList<>();
        // Drains the application's queue of started activities and keeps only the data of view
        // intents, so each call sees only what came since the last.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) out.add(i.getDataString());
        }
        return out;
    }

    /** Plays the sign-in screen the game started, and hands its result back to the game. */
    private void finishSignIn() {
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // setup() runs the sign-in activity's lifecycle so it has set its result before that
        // result is handed back.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, started.intent).setup().get();
        shadowOf(launcher).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Half a second of game time lets the game handle the result before the signed-in check.
        run(0.5f);
        assertTrue(launcher.gameServices.isSignedIn());
    }

    /** The pets shown on the board. */
    private List<PetActor> pets() {
        List<PetActor> out = new ArrayList<>();
        // Keeps only shown pets, in the board's own order.
        for (int i = 0; i < play.board.pets.size; i++) if (shown(play.board.pets.get(i))) out.add(play.board.pets.get(i));
        return out;
    }

    /** Drags the top shown pet above egg onto the other one, then confirms the new-evolution dialog; returns the rate dialog. */
    private Actor reachNewEvolution() {
        List<PetActor> pets = pets();
        // Eggs are level 0 and left out; the tests seed two pets of one evolution, so the first
        // two remaining are the pair to merge.
        pets.removeIf(p -> p.getLevel() == 0);
        float[] from = centre(pets.get(1)), to = centre(pets.get(0));
        drag(from[0], from[1], to[0], to[1]);
        run(1);
        Actor evolution = (Actor) get(play, "newEvolutionDialog");
        assertTrue(shown(evolution));
        // The new-evolution dialog is confirmed by tapping its labeled buttons, and 0.3 s lets the
        // rate dialog follow.
        for (Actor a : actors(evolution)) if (a instanceof LabeledButton) tap(a);
        run(0.3f);
        return (Actor) get(play, "rateDialog");
    }
}

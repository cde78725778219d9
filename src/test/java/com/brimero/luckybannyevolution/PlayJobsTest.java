/*
 * Tests that drive the play screen the way a player would, through the helpers inherited from
 * GameTest. Each test seeds SharedPreferences with save, calls startGame, advances the game clock
 * with run, and acts through tap, touch and the back key. It then checks the static GameSettings
 * fields and the screen's private actors, which get reads by field name. The private helpers at
 * the end build a drag gesture, press the back key, find a dialog button by its label, compare
 * sprite regions, and read music and sound state from the asset manager.
 */
package com.brimero.luckybannyevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.luckybannyevolution.data.PetActor;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.ToggleButton;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;

import org.junit.Test;

/** The play screen's jobs, played through taps, drags, the back key and the clock. */
public class PlayJobsTest extends GameTest {

    @Test
    public void eggsDropHatchAndPetsWanderAndEarn() {
        // Zero minutes away. One level-1 pet, no eggs, and booster slot 4 at level 2, which sets
        // the egg quality used below.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 1, "boosterLevels4", 2);
        PlayScreen play = startGame();
        PetActor pet = play.board.getPet(0);
        float x = pet.getX(), y = pet.getY();
        double coins = GameSettings.getCoins();
        // Thirteen seconds is long enough for one egg to drop and for the pet to move. The coin
        // check expects about 13 coins, so the lone level-1 pet earns one coin a second, within a
        // tolerance of 1.
        run(13);
        assertEquals(2, play.board.getPetCount());
        PetActor egg = play.board.getPet(1);
        assertEquals(0, egg.getLevel());
        assertTrue(pet.getX() != x || pet.getY() != y);
        assertEquals(coins + 13, GameSettings.getCoins(), 1);
        // A tick of 1 coin/s may land after the label was drawn, so either figure passes.
        assertTrue(texts().toString(), hudShowsCoins(1));

        tap(egg);
        // Half a second lets the tapped egg finish hatching before its level is read.
        run(0.5f);
        // egg quality at booster level 2 is 3
        assertTrue(egg.getLevel() >= 1 && egg.getLevel() <= 3);
        assertEquals(0, GameSettings.petsCountByEvolution[0]);
        // A level-1 hatchling joins the original pet in slot 1, making 2. A higher level leaves
        // slot 1 at 1.
        assertEquals(egg.getLevel() == 1 ? 2 : 1, GameSettings.petsCountByEvolution[1]);
    }

    @Test
    public void draggingOntoATwinMergesIntoTheNextLevel() {
        // Two level-1 twins. The bar progress of 79 is set so that this merge completes the bar:
        // the test later expects one more gem and the bar back at 0.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 2, "dymantBarProgress", 79);
        PlayScreen play = startGame();
        PetActor a = play.board.getPet(0), b = play.board.getPet(1);
        // apart, so that neither covers the other's centre
        a.setPosition(100, 200);
        b.setPosition(300, 500);
        int gems = GameSettings.getGems();
        drop(a, b);
        assertEquals(1, play.board.getPetCount());
        PetActor merged = play.board.getPet(0);
        assertEquals(2, merged.getLevel());
        // The merged pet takes the position of the drop target, b, not that of the dragged pet.
        assertEquals(b.getX(), merged.getX(), 0.01);
        assertEquals(b.getY(), merged.getY(), 0.01);
        assertEquals(0, GameSettings.petsCountByEvolution[1]);
        assertEquals(1, GameSettings.petsCountByEvolution[2]);
        assertEquals(1, GameSettings.petMerges);

        // The new-evolution dialog needs a moment to appear. Its image is then checked against the
        // "b2" atlas region.
        run(0.3f);
        Object dialog = get(play, "newEvolutionDialog");
        assertTrue(shown((Actor) dialog));
        assertTrue(showsRegion(get(dialog, "evolutionImage"), "b2"));
        // By 2.5 s later the gem reward has been paid and the bar reset.
        run(2.5f);
        assertEquals(gems + 1, GameSettings.getGems());
        assertEquals(0, GameSettings.barProgress);
    }

    @Test
    public void theMagnetMergesTwinsOnlyWhileOn() {
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 2);
        PlayScreen play = startGame();
        Actor toggle = null;
        // If more than one ToggleButton were present, the last one found would win. The test
        // assumes the controls hold a single one.
        for (Actor a : actors((Actor) get(play, "controls"))) if (a instanceof ToggleButton) toggle = a;
        // The magnet starts on, so the first tap turns it off.
        tap(toggle);
        assertFalse(GameSettings.magnetActive);
        // Twelve seconds with the magnet off leave both twins apart. Eleven seconds with it on are
        // enough to merge them.
        run(12);
        assertEquals(2, GameSettings.petsCountByEvolution[1]);

        tap(toggle);
        assertTrue(GameSettings.magnetActive);
        run(11);
        assertEquals(0, GameSettings.petsCountByEvolution[1]);
        assertEquals(1, GameSettings.petsCountByEvolution[2]);
    }

    @Test
    public void theMagnetMergesThePetsItMovedWhenOthersMergeMeanwhile() {
        // two eggs (one every 2 s at egg booster 9) hatch behind two room-1 twins
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution6", 2, "boosterLevels0", 9);
        PlayScreen play = startGame();
        while (play.board.getPetCount() < 4) run(0.5f);
        run(1.2f);
        // The eggs come after the two level-6 twins in board order, so they are at indexes 2 and
        // 3.
        PetActor egg1 = play.board.getPet(2), egg2 = play.board.getPet(3);
        // Placed apart, so that the magnet has to carry one onto the other.
        egg1.setPosition(100, 200);
        egg2.setPosition(300, 500);
        tap(egg1);
        tap(egg2);
        run(0.5f);
        assertEquals(2, GameSettings.petsCountByEvolution[1]);
        // while the magnet moves one hatched pet onto the other, the player merges the twins
        tap((Actor) get(get(play, "controls"), "level1Button"));
        long magnets = plays("audio/magnet.mp3");
        // The magnet sound's play id grows with each play. Polling for up to 300 × 0.05 s = 15 s
        // until it changes means the magnet has just started moving a pet.
        for (int i = 0; i < 300 && plays("audio/magnet.mp3") == magnets; i++) run(0.05f);
        PetActor a = play.board.getPet(0), b = play.board.getPet(1);
        a.setPosition(100, 200);
        b.setPosition(300, 500);
        drop(a, b);
        run(1);
        // Both merges must land: the player's twins make a level-7 pet, and the magnet's pair a
        // level-2 pet.
        assertEquals(1, GameSettings.petsCountByEvolution[7]);
        assertEquals(0, GameSettings.petsCountByEvolution[1]);
        assertEquals(1, GameSettings.petsCountByEvolution[2]);
    }

    @Test
    public void theCoffeeMugPaysTheIncomePerTickInRoomZero() {
        // A level-1 and a level-6 pet, so room 1 is unlocked as well as room 0.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 1, "petsCountByEvolution6", 1);
        PlayScreen play = startGame();
        Actor mug = (Actor) get(play, "mug");
        // After 21.5 s the mug has come down into view, below a y of 770.
        run(21.5f);
        assertTrue(mug.getY() < 770);
        double coins = GameSettings.getCoins(), income = game().progressTracker.calculateIncome();
        // The second timer runs down to each income tick. A drop in its value between frames marks
        // a tick that happened.
        float timer = (float) get(play, "secondTimer");
        drop(mug, play.board.getPet(0));
        assertEquals(1, GameSettings.coffeeUsed);
        // the income ticks of the play screen's second timer meanwhile
        int seconds = 0;
        // Over 100 × 0.05 s = 5 s, count the regular ticks that fell after the coffee was used.
        for (int i = 0; i < 100; i++) {
            run(0.05f);
            if ((float) get(play, "secondTimer") < timer) seconds++;
            timer = (float) get(play, "secondTimer");
        }
        // coffee-boost value at level 0: 30 ticks
        assertEquals(coins + income * (30 + seconds), GameSettings.getCoins(), 0.01);

        Object hud = get(play, "controls");
        tap((Actor) get(hud, "level1Button"));
        // The mug belongs to room 0 only.
        assertFalse(shown(mug));
        tap((Actor) get(hud, "level0Button"));
        assertTrue(shown(mug));
    }

    @Test
    public void roomButtonsSwitchRoomsAsTheyUnlock() {
        // Owning a level-6 pet discovers room 1 at start-up, and the rays mark its button.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 1, "petsCountByEvolution6", 1);
        PlayScreen play = startGame();
        Object hud = get(play, "controls");
        Actor rays = (Actor) get(hud, "primaryRays");
        assertTrue(shown(rays));
        assertTrue(GameSettings.room1Discovered);
        // Room 2 is not unlocked, so its button leaves the room unchanged.
        tap((Actor) get(hud, "level2Button"));
        assertEquals(0, GameSettings.currentRoom);

        tap((Actor) get(hud, "level1Button"));
        assertEquals(1, GameSettings.currentRoom);
        // Pets of other rooms are hidden, so the room-0 pet disappears and the room-1 pet shows.
        assertFalse(shown(play.board.getPet(0)));
        assertTrue(shown(play.board.getPet(1)));
        run(1);
        // After a second in room 1, the rays go away.
        assertFalse(shown(rays));

        // Room 3 stays shut until a titan is found. The 0.6 s after setting the flag lets the HUD
        // pick it up.
        tap((Actor) get(hud, "level3Button"));
        assertEquals(1, GameSettings.currentRoom);
        GameSettings.titansDiscovered[0] = true;
        run(0.6f);
        tap((Actor) get(hud, "level3Button"));
        assertEquals(3, GameSettings.currentRoom);
        assertFalse(shown(play.board.getPet(1)));
        // Only the icon of the discovered titan is shown.
        assertTrue(shown(play.titanIcons.titans[0]));
        assertFalse(shown(play.titanIcons.titans[1]));
    }

    @Test
    public void recreateWorldRestartsWithTheNextTitan() {
        // A level-17 pet, which lets the world be recreated from room 3.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution17", 1);
        PlayScreen play = startGame();
        Object hud = get(play, "controls");
        tap((Actor) get(hud, "level3Button"));
        tap((Actor) get(hud, "recreateButton"));
        run(0.3f);
        // The 0.3 s wait lets the restart dialog appear before its "YES!" button is tapped.
        tap(button(get(play, "restartDialog"), "YES!"));
        // Recreating wipes the coins, the board and the highest evolution, and unlocks only the
        // first titan.
        assertEquals(0, GameSettings.getCoins(), 0);
        assertEquals(0, play.board.getPetCount());
        assertEquals(0, game().progressTracker.getHighestEvolution());
        assertTrue(GameSettings.titansDiscovered[0]);
        assertFalse(GameSettings.titansDiscovered[1]);
        assertTrue(shown(play.titanIcons.titans[0]));
        assertTrue(shown((Actor) get(play, "wormhole")));
        // While the wormhole shows, its music replaces the background track.
        Music wormhole = music("audio/music_recreate_world.mp3"), background = music("audio/music_showbiz_by_brett_van_donsel.mp3");
        assertTrue(wormhole.isPlaying());
        assertFalse(background.isPlaying());

        // After 4.5 s the wormhole is gone and the background music has resumed.
        run(4.5f);
        assertFalse(shown((Actor) get(play, "wormhole")));
        assertFalse(wormhole.isPlaying());
        assertTrue(background.isPlaying());
    }

    @Test
    public void theX2BoosterIsOfferedAfter30SecondsAndDoublesIncome() {
        // A single level-1 pet gives a base income of 1 coin/s, so a doubling is easy to read.
        save(0, "petsCountByEvolution0", 0, "petsCountByEvolution1", 1);
        PlayScreen play = startGame();
        Object offer = get(play, "watchVideoBoosterDialog"), hud = get(play, "controls");
        // The offer is still hidden at 25 s and has appeared by 31 s.
        run(25);
        assertFalse(shown((Actor) offer));
        run(6);
        assertTrue(shown((Actor) offer));
        assertTrue(GameSettings.x2CoinBoostDialogShown);

        tap(button(offer, "Watch Video Ad"));
        run(0.3f);
        Object booster = get(play, "boosterReceivedDialog");
        assertTrue(shown((Actor) booster));
        tap(button(booster, "Ok!"));
        run(0.6f);
        // The booster doubles the income to 2 coins/s and hides the x2 button while it runs.
        assertEquals(2, game().progressTracker.calculateIncome(), 0);
        assertTrue(texts().toString(), texts().contains("2 coins/sec"));
        assertFalse(shown((Actor) get(hud, "x2Button")));

        // Shortening the static countdown lets the booster run out within 1.5 s. Its end plays the
        // warning sound, brings back the button and halves the income.
        PlayScreen.countdown = 1.5f;
        run(1.5f);
        assertTrue(plays("audio/warning.mp3") > 0);
        assertTrue(shown((Actor) get(hud, "x2Button")));
        assertEquals(1, game().progressTracker.calculateIncome(), 0);
        // Tapping the x2 button again reopens the video offer.
        tap((Actor) get(hud, "x2Button"));
        assertTrue(shown((Actor) offer));
    }

    @Test
    public void moneyCollectedWhileAwayIsOfferedAfterFiveSeconds() {
        // 200 minutes away; the piggy bank at level 1 caps them at 150: 1 coin/s * 150 * 60
        save(200, "petsCountByEvolution1", 1, "boosterLevels6", 1);
        PlayScreen play = startGame();
        // Five seconds with the timers running brings up the away-money dialog.
        runWithTimers(5);
        Object dialog = get(play, "collectionDialog");
        assertTrue(shown((Actor) dialog));
        assertTrue(texts().toString(), texts().contains("9000  x "));
        double coins = GameSettings.getCoins();
        tap(button(dialog, "OK"));
        assertFalse(shown((Actor) dialog));
        // Accepting adds the capped 9000 coins, within 1 for any income tick meanwhile.
        assertEquals(coins + 9000, GameSettings.getCoins(), 1);
    }

    @Test
    public void theBackKeyClosesPanelsThenAsksToQuit() {
        save(0);
        PlayScreen play = startGame();
        Object hud = get(play, "controls");
        Actor quit = (Actor) get(play, "quitDialog");
        // Each row holds a panel's field name and the screen point of the HUD button that opens
        // it.
        Object[][] panels = {{"boostShop", 227f, 74f}, {"petShop", 84f, 70f}, {"gemShop", 344f, 76f}, {"mainMenu", 524f, 75f}};
        for (Object[] p : panels) {
            tap((float) p[1], (float) p[2]);
            Actor panel = (Actor) get(play, (String) p[0]);
            assertTrue((String) p[0], shown(panel));
            // Back closes the open panel without raising the quit dialog.
            back();
            assertFalse((String) p[0], shown(panel));
            assertFalse(shown(quit));
        }
        // room 3's mode button opens the titan shop, which back closes too
        GameSettings.titansDiscovered[0] = true;
        run(0.6f);
        tap((Actor) get(hud, "level3Button"));
        tap((Actor) get(hud, "modeButton"));
        Actor shop = (Actor) get(play, "titanShop");
        assertTrue(shown(shop));
        back();
        assertFalse(shown(shop));
        assertFalse(shown(quit));
        // the statistics close first, then the menu
        Actor menu = (Actor) get(play, "mainMenu"), stats = (Actor) get(menu, "statsDialog");
        tap(524, 75);
        // The statistics button is picked out by its exact place in the menu, at 310, 298.
        for (Actor a : actors(menu)) if (a instanceof PressableButton && a.getX() == 310 && a.getY() == 298) tap(a);
        assertTrue(shown(stats));
        back();
        assertFalse(stats.isVisible());
        assertTrue(shown(menu));
        back();
        assertFalse(shown(menu));

        // With nothing open, back asks to quit.
        back();
        assertTrue(shown(quit));
        // The dialog needs 0.3 s to come in before its buttons respond.
        run(0.3f);
        tap(button(quit, "Cancel"));
        assertFalse(shown(quit));
        assertFalse(launcher.isFinishing());

        back();
        run(0.3f);
        tap(button(quit, "OK"));
        // Only OK finishes the activity, while Cancel leaves it running.
        assertTrue(launcher.isFinishing());
    }

    /** A saved game closed that many minutes ago, with these ints. */
    private void save(int minutesAway, Object... ints) {
        // "cloaseTime" holds minutes since the epoch, so subtracting minutesAway backdates the
        // close. For example, 200 means the game was closed 200 minutes ago.
        SharedPreferences.Editor edit = prefs().edit().putLong("cloaseTime", System.currentTimeMillis() / 60000 - minutesAway);
        // ints alternates String keys and Integer values. An odd count or a wrongly typed value
        // throws here.
        for (int i = 0; i < ints.length; i += 2) edit.putInt((String) ints[i], (Integer) ints[i + 1]);
        edit.commit();
    }

    /** Drags one actor by its centre onto another's centre (the play screen moves drags one event late). */
    private void drop(Actor what, Actor onto) {
        float[] from = centre(what), to = centre(onto);
        // Press at the source's centre. The second, identical move is the one that puts the actor
        // on the target, and the up event then drops it there.
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private void back() {
        // A full press (down, then up) followed by a frame, so the screen handles the key before
        // the next check.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.1f);
    }

    private Actor button(Object dialog, String text) {
        for (Actor a : actors((Actor) dialog)) {
            // Returns the first LabeledButton whose label text matches exactly, and fails the test
            // if none does.
            if (a instanceof LabeledButton && text.equals(String.valueOf(((Label) get(a, "label")).getText()))) return a;
        }
        throw new AssertionError("no button " + text);
    }

    /** The HUD's coin label shows the coins, or the coins before the last income tick. */
    private boolean hudShowsCoins(double income) {
        GameUtils utils = GameUtils.getInstance();
        // Both readings are formatted the way the HUD formats coins.
        return texts().contains(utils.formatDouble(GameSettings.getCoins(), "coins"))
                || texts().contains(utils.formatDouble(GameSettings.getCoins() - income, "coins"));
    }

    private boolean showsRegion(Object spriteActor, String region) {
        TextureRegion sprite = (TextureRegion) get(spriteActor, "sprite"), r = game().assets.getRegion(region);
        // Compares only the regions' origins in the atlas, which is enough to tell regions apart.
        return sprite.getRegionX() == r.getRegionX() && sprite.getRegionY() == r.getRegionY();
    }

    private Music music(String file) {
        return game().assets.assetManager.get(file, Music.class);
    }

    private long plays(String file) {
        // A sound's nextId grows each time it plays, so the difference between two readings counts
        // plays.
        return (long) get(game().assets.assetManager.get(file, Sound.class), "nextId");
    }
}

package com.brimero.luckybannyevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimero.luckybannyevolution.screen.LoadingScreen;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;

import org.junit.Test;

/** The README's start command: the launcher, the loading screen's intro, then the play screen. */
public class StartTest extends GameTest {

    @Test
    public void startsThroughTheLoadingScreenIntoThePlayScreen() {
        prefs().edit().putLong("coins", Double.doubleToRawLongBits(12345)).putInt("petsCountByEvolution2", 1).commit();
        launch();
        assertTrue(screen() instanceof LoadingScreen);
        // every asset is queued and loads over the frames; a missing file or region throws here
        assertTrue(game().assets.assetManager.getProgress() < 1);

        PlayScreen play = startGame();
        assertEquals(1f, game().assets.assetManager.getProgress(), 0);
        assertEquals(12345, GameSettings.getCoins(), 0.5);
        double income = game().progressTracker.calculateIncome();
        assertTrue(income > 0);
        GameUtils utils = GameUtils.getInstance();
        assertTrue(texts().toString(), texts().contains(utils.formatDouble(GameSettings.getCoins(), "coins")));
        assertTrue(texts().toString(), texts().contains(utils.formatDouble(income, "coins/sec")));
        assertTrue(play.board != null);
    }
}

/*
 * Shows a popup with the six lifetime counters kept as static fields on GameSettings, and lets the
 * player send them to online leaderboards. The constructor lays out one multi-line caption and a
 * value label for each row, all starting at "0". Each call to setVisible(true) rewrites every
 * value from GameSettings, so the numbers are current whenever the popup opens. The leaderboard
 * button sends the same six counters through game.platformServices before it opens the
 * leaderboard.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class StatisticsScreen extends PopupPanel {
    TextLabel tapCountLabel;
    TextLabel mergesCountLabel;
    TextLabel evolutionsLabel;
    TextLabel coinsSpentLabel;
    TextLabel gemsSpentLabel;
    TextLabel coffeeUsedLabel;

    public StatisticsScreen(final MainGame game) {
        super(game);

        addActor(new TextLabel("STATISTICS", 175, 705, 1.5f, Color.BLACK, game.assets.font));
        SpriteActor violetLine = new SpriteActor(86, 687, game.assets.getRegion("line_violet"));
        addActor(violetLine);

        // One label holds all six captions, separated by newlines. The value labels below are
        // placed by hand at the end of each caption row, about 36 to 40 units apart vertically, so
        // changing this text or its scale means moving them too.
        addActor(new TextLabel("Tap count:\n" +
                "Merges count:\n" +
                "Evolutions purchased:\n" +
                "Coins spent:\n" +
                "Gems spent:\n" +
                "Coffee used:",76, 403, 1.2f, new Color(0.31f, 0.32f, 0.99f, 1), game.assets.font));

        tapCountLabel = new TextLabel ("0", 255, 575, 1.2f, Color.BLACK, game.assets.font);
        addActor(tapCountLabel);

        mergesCountLabel = new TextLabel ("0", 307, 535, 1.2f, Color.BLACK, game.assets.font);
        addActor(mergesCountLabel);

        evolutionsLabel = new TextLabel ("0", 432, 498, 1.2f, Color.BLACK, game.assets.font);
        addActor(evolutionsLabel);

        coinsSpentLabel = new TextLabel ("0", 274, 461, 1.2f, Color.BLACK, game.assets.font);
        addActor(coinsSpentLabel);

        gemsSpentLabel = new TextLabel ("0", 274, 425, 1.2f, Color.BLACK, game.assets.font);
        addActor(gemsSpentLabel);

        coffeeUsedLabel = new TextLabel ("0", 286, 388, 1.2f, Color.BLACK, game.assets.font);
        addActor(coffeeUsedLabel);

        // Leaderboard button
        PressableButton leaderboardButton = new PressableButton(150, 233, game.assets.getRegion("button_leaderboard")) {
            @Override
            public void onRelease() {
                // Only the Android build submits scores or shows leaderboards; on any other
                // platform releasing the button does nothing.
                if(Gdx.app.getType() == Application.ApplicationType.Android) {
                    if (game.platformServices.isSignedIn()) {
                        // All six counters are submitted before showLeaderboard is called, in the
                        // same order as the rows on screen.
                        game.platformServices.submitTapCount(GameSettings.tapCount);
                        game.platformServices.submitMergeCount(GameSettings.petMerges);
                        game.platformServices.submitEvolutionsPurchased(GameSettings.petsPurchased);
                        game.platformServices.submitCoinsSpent(GameSettings.coinsSpent);
                        game.platformServices.submitGemsSpent(GameSettings.gemsSpent);
                        game.platformServices.submitCoffeeUsed(GameSettings.coffeeUsed);
                        game.platformServices.showLeaderboard();
                    } else {
                        // When the player is not signed in, nothing is submitted and control goes
                        // to the outer onLeaderboardUnavailable hook.
                        onLeaderboardUnavailable();
                    }
                }
            }
        };
        addActor(leaderboardButton);

    }

    @Override
    public void setVisible(boolean isVisible) {
        // The base class shows or hides the panel first. Labels are refreshed only when the popup
        // becomes visible, so values that change while it stays open are not redrawn until it is
        // shown again.
        super.setVisible(isVisible);

        if(isVisible) {
            tapCountLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.tapCount, ""));
            mergesCountLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.petMerges, ""));
            evolutionsLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.petsPurchased, ""));
            coinsSpentLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.coinsSpent, ""));
            gemsSpentLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.gemsSpent, ""));
            coffeeUsedLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.coffeeUsed, ""));
        }
    }

    /**
     * Empty here, so a signed-out tap has no visible effect unless a subclass overrides this to
     * give feedback.
     */
    public void onLeaderboardUnavailable() {

    }
}

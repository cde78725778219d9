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

/**
 * Popup showing the lifetime counters kept in GameSettings. The values are read only when the
 * panel becomes visible, so they do not change while it stays open.
 */
public class StatisticsScreen extends PopupPanel {
    TextLabel tapCountLabel;
    TextLabel mergesCountLabel;
    TextLabel evolutionsLabel;
    TextLabel coinsSpentLabel;
    TextLabel gemsSpentLabel;
    TextLabel coffeeUsedLabel;

    public StatisticsScreen(final MainGame game) {
        super(game);

        addToContent(new TextLabel("STATISTICS", 175, 705, 1.5f, Color.f, game.resources.font18));
        SpriteActor violetLine = new SpriteActor(86, 687, game.resources.findRegion("line_violet"));
        addToContent(violetLine);

        // All captions share one multi-line label. Each value label below is placed by hand at its
        // caption's row (y from 575 down to 388, about 37 apart), so adding or reordering a row
        // means moving both.
        addToContent(new TextLabel("Tap count:\n" +
                "Merges count:\n" +
                "Evolutions purchased:\n" +
                "Coins spent:\n" +
                "Gems spent:\n" +
                "Coffee used:",76, 403, 1.2f, new Color(0.31f, 0.32f, 0.99f, 1), game.resources.font18));

        tapCountLabel = new TextLabel ("0", 255, 575, 1.2f, Color.f, game.resources.font18);
        addToContent(tapCountLabel);

        mergesCountLabel = new TextLabel ("0", 307, 535, 1.2f, Color.f, game.resources.font18);
        addToContent(mergesCountLabel);

        evolutionsLabel = new TextLabel ("0", 432, 498, 1.2f, Color.f, game.resources.font18);
        addToContent(evolutionsLabel);

        coinsSpentLabel = new TextLabel ("0", 274, 461, 1.2f, Color.f, game.resources.font18);
        addToContent(coinsSpentLabel);

        gemsSpentLabel = new TextLabel ("0", 274, 425, 1.2f, Color.f, game.resources.font18);
        addToContent(gemsSpentLabel);

        coffeeUsedLabel = new TextLabel ("0", 286, 388, 1.2f, Color.f, game.resources.font18);
        addToContent(coffeeUsedLabel);

        // Leaderboard button
        PressableButton leaderboardButton = new PressableButton(150, 233, game.resources.findRegion("button_leaderboard")) {
            @Override
            public void onRelease() {
                // The leaderboard is reached only on Android. On any other platform, releasing the
                // button does nothing.
                if(Gdx.app.getType() == Application.ApplicationType.Android) {
                    if (game.playServices.isSignedIn()) {
                        // All six totals are submitted right before the leaderboard opens, so it
                        // shows current values. This class sends them nowhere else.
                        game.playServices.submitTapCount(GameSettings.tapCount);
                        game.playServices.submitMergesCount(GameSettings.petMerges);
                        game.playServices.submitEvolutions(GameSettings.petsPurchased);
                        game.playServices.submitCoinsSpent(GameSettings.coinsSpent);
                        game.playServices.submitGemsSpent(GameSettings.gemsSpent);
                        game.playServices.submitCoffeeUsed(GameSettings.coffeeUsed);
                        game.playServices.showLeaderboard();
                    } else {
                        // Reached only when the player is signed out.
                        onLeaderboardUnavailable();
                    }
                }
            }
        };
        addToContent(leaderboardButton);

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        if(isVisible) {
            // Values come from static GameSettings fields when the panel is shown, and are
            // formatted with an empty suffix.
            tapCountLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.tapCount, ""));
            mergesCountLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.petMerges, ""));
            evolutionsLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.petsPurchased, ""));
            coinsSpentLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.coinsSpent, ""));
            gemsSpentLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.gemsSpent, ""));
            coffeeUsedLabel.setText("" + GameUtils.getInstance().formatLong(GameSettings.coffeeUsed, ""));
        }
    }

    /**
     * Empty hook that subclasses can override. As written, tapping while signed out gives no
     * feedback.
     */
    public void onLeaderboardUnavailable() {

    }
}

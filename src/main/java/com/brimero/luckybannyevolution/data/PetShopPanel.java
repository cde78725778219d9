/*
 * Full-screen pet shop listing pets in a drag-scrollable list, each row with a coin and a gem
 * purchase button. Rows exist for indices 1 to 17, and only those below unlockedRows, derived from
 * the highest evolution reached, are shown and refreshed. Each opening recomputes that limit,
 * scrolls to the top, refreshes the rows, and on Android shows an interstitial ad on every fifth
 * opening. A purchase checks funds and room capacity, opens RoomFullDialog if the tier is full,
 * and otherwise charges, updates GameSettings counters and calls onPetBought before refreshing;
 * each refresh also recomputes GameConfig.petShopNotification.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.popup.RoomFullDialog;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.brimero.luckybannyevolution.drag.DragScroller;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class PetShopPanel extends Group {
    /**
     * Vertical spacing between pet rows; also sizes the scroll range.
     */
    private static int ROW_HEIGHT = 170;

    private GameConfig config = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();
    private MainGame game;
    private DragScroller scrollList;
    /**
     * Slot 0 is never filled; rows use indices 1–17 so a row index equals its pet index.
     */
    private PetShopRow[] rows = new PetShopRow[18];
    private RoomFullDialog roomFullDialog;
    private int unlockedRows;

    /**
     * Openings since the last interstitial ad.
     */
    private int showCount = 0;


    public PetShopPanel(final MainGame game) {
        this.game = game;
        setVisible(false);
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.9f, 0.9f, 1, 1), game.assets.getRegion("white_rect")));

        // Scroll range is 170 × 18 − 500 = 2560, whether or not the rows are unlocked.
        scrollList = new DragScroller(0, ROW_HEIGHT * 18 - 500);
        addActor(scrollList);

        // Rows below unlockedRows are enabled. Highest level 7 gives max(3, 1) + 1 = 4, so rows
        // 1–3. Any level of 5 or less gives 2, so only row 1. The same formula appears in setVisible
        // and updatePetShopNotification, and all three must match.
        unlockedRows = utils.max(game.progressTracker.getHighestEvolution() - 4, 1) + 1;

        for (int i = 1; i < 18; i++) {
            // Row i sits at y = 785 − 170 × i, so row 1 is at 615 and row 2 at 445.
            PetShopRow row = new PetShopRow(0, 785 - i * ROW_HEIGHT, i);
            rows[i] = row;
            scrollList.addActor(row);
            // Locked rows are hidden, not removed, so they stay in the list.
            rows[i].setVisible(i < unlockedRows);
        }
        // Also sets petShopNotification as the panel is built.
        refreshRows();


        // Added after the list, so the header is drawn over rows scrolled beneath it.
        addActor(new SpriteActor(0, 789, MainGame.WIDTH, 235, new Color(0.25f, 0.78f, 1f, 1), game.assets.getRegion("white_rect")));

        addActor(new SpriteActor(40, 789, game.assets.getRegion("frame_yellow")));
        addActor(new SpriteActor(108, 800, game.assets.getRegion("label_chushop")));

        addActor(new SpriteActor(0, 0, MainGame.WIDTH, 200, game.assets.getRegion("layer_blue_transparent")));

        addActor(new PressableButton(480, 24,game.assets.getRegion("button_exit")) {
            @Override
            public void onRelease() {
                PetShopPanel.this.setVisible(false);
                PetShopPanel.this.onClose();
            }
        });

        // Added last, so the dialog is drawn above every other child and is hit-tested first.
        roomFullDialog = new RoomFullDialog(game);
        addActor(roomFullDialog);
    }


    public void onTouchDown(float x, float y) {
        if (isVisible())
            scrollList.beginDrag(x, y);
    }

    public void onDrag(float x, float y) {
        if (isVisible())
            scrollList.drag(x, y);
    }

    /**
     * Closes the dialog as well as the panel, then runs the same onClose hook as the exit button.
     */
    public void onBackPressed(int keycode) {
        if (keycode == Input.Keys.BACK) {
            roomFullDialog.close();
            setVisible(false);
            onClose();
        }
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        if (value) {
            // Skips all work if the scroll list does not exist yet.
            if (scrollList != null) {
                // Counts openings on every platform, but only the Android branch below resets it,
                // on the fifth opening since the last reset.
                showCount++;
                // Each opening starts at the top of the list.
                scrollList.slideTo(0);
                unlockedRows = utils.max(game.progressTracker.getHighestEvolution() - 4, 1) + 1;
                for (int i = 1; i < 18; i++) {
                    rows[i].setVisible(i < unlockedRows);
                }
                refreshRows();

                if (Gdx.app.getType() == Application.ApplicationType.Android && showCount >= 5) {
                    showCount = 0;
                    game.platformServices.showInterstitialAd();
                }
            }
        }
    }


    /**
     * Empty hook, called after the panel hides through the exit button or BACK.
     */
    public void onClose() {
    }

    /**
     * Empty hook, called after each successful coin or gem purchase, before the rows refresh.
     */
    public void onPetBought(int index) {
    }


    /**
     * One pet row with portrait, name, income, purchase count, a notification dot, and coin and
     * gem buy buttons.
     */
    private class PetShopRow extends Group {
        int index;
        SpriteActor notification;
        TextLabel purchasedLabel;
        LabeledButton buyCoinsButton;     // uses coins
        LabeledButton buyGemsButton;      // uses gems

        public PetShopRow(float x, float y, final int index) {
            this.index = index;
            setPosition(x, y);

            addActor(new SpriteActor(16, 0, game.assets.getRegion("frame_large")));
            addActor(new SpriteActor(35, 20, game.assets.getRegion("frame_b")));

            SpriteActor petImage = new SpriteActor(0, 0, game.assets.getRegion("b" + index));
            addActor(petImage);
            petImage.setScale(0.7f);
            // Centres the 0.7-scaled portrait on (88, 75); a 100-wide image gives x = 88 − 50 ×
            // 0.7 = 53.
            petImage.setPosition(88 - petImage.getWidth() / 2 * petImage.getScaleX(), 75 - petImage.getHeight() / 2 * petImage.getScaleY());

            addActor(new SpriteActor(170, 76, game.assets.getRegion("line")));

            // Red dot that refresh shows while none of this pet has been bought with coins.
            addActor(notification = new SpriteActor(6, 107, game.assets.getRegion("red_notification")));

            addActor(new TextLabel("" + config.petNames[index], 170, 90, 1.2f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
            addActor(new TextLabel("" + utils.formatDouble(config.incomePerSecond[index], "coins/sec"), 170, 45, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
            addActor(purchasedLabel = new TextLabel(GameSettings.petsBought[index] + " purchased", 170, 25, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

            // Price button (uses coins)
            buyCoinsButton = new LabeledButton(430, 84, "", game.assets.getRegion("frame_small_yellow"), game.assets.font, Color.BLACK) {
                @Override
                public void onClick() {
                    buyWithCoins(index);
                }
            };
            addActor(buyCoinsButton);
            // Only the coin button is dimmed here; refresh sets the dimming of both buttons.
            if (GameSettings.getCoins() < game.progressTracker.getPetPrice(index)) {
                buyCoinsButton.setColor(1, 1, 1, 0.3f);
            }

            // Buy with gems button
            buyGemsButton = new LabeledButton(430, 13, "", game.assets.getRegion("frame_small_blue"), game.assets.font, Color.BLACK) {
                @Override
                public void onClick() {
                    buyWithGems(index);
                }
            };
            addActor(buyGemsButton);

            // currency icons
            addActor(new SpriteActor(412, 96, game.assets.getRegion("coin")));
            addActor(new SpriteActor(410, 21, game.assets.getRegion("crystal_icon")));
        }

        public void refresh() {
            purchasedLabel.setText(GameSettings.petsBought[index] + " purchased");

            // Display price is coinPrices × (bought + 1) × 1.15, cast to long so any fraction
            // is dropped. A price of 200 with one bought gives roughly 200 × 2 × 1.15 = 460. The
            // affordability check and the charge use progressTracker.getPetPrice instead.
            String buttonText = "" + GameUtils.getInstance().formatLong((long)(config.coinPrices[index] * ((GameSettings.petsBought[index] + 1) * 1.15f)), "");
            buyCoinsButton.setText(buttonText);

            // The gem price is the fixed gemPrices value and does not grow with purchases.
            buyGemsButton.setText("" + config.gemPrices[index]);

            // Reset to full alpha first, otherwise a button dimmed once would stay dim after funds
            // grow.
            buyCoinsButton.setColor(1, 1, 1, 1);
            buyGemsButton.setColor(1, 1, 1, 1);

            // Dimming is visual only; the button still takes clicks, and buyWithCoins rechecks
            // funds itself.
            if (GameSettings.getCoins() < game.progressTracker.getPetPrice(index))
                buyCoinsButton.setColor(1, 1, 1, 0.3f);
            if (GameSettings.getGems() < config.gemPrices[index])
                buyGemsButton.setColor(1, 1, 1, 0.3f);

            notification.setVisible(GameSettings.petsBought[index] == 0);
        }

        /**
         * Every check runs before any change, so short funds or a full tier leave coins and
         * counters untouched.
         */
        private void buyWithCoins(final int index) {
            if (GameSettings.getCoins() < game.progressTracker.getPetPrice(index)) {
                return;
            }
            // A pet counts against the capacity of its evolution tier; once that tier holds
            // petSlotCount pets, the dialog opens instead.
            int room = game.progressTracker.getEvolutionTier(index);
            if (game.progressTracker.countPetsInTier(room) >= GameConfig.petSlotCount) {
                roomFullDialog.setVisible(true);
                return;
            }

            notification.setVisible(false);
            game.audio.play("audio/buy_with_coins.mp3");

            GameSettings.spendCoins(game.progressTracker.getPetPrice(index));
            // petsCountByEvolution tracks pets owned per index, while petsBought drives the coin
            // price and the "purchased" label.
            GameSettings.petsCountByEvolution[index]++;
            GameSettings.petsBought[index]++;
            GameSettings.petsPurchased++;
            onPetBought(index);
            refreshRows();
        }

        /**
         * Same checks as buyWithCoins, but the price is the fixed gemPrices entry.
         */
        private void buyWithGems(final int index) {
            if (GameSettings.getGems() < config.gemPrices[index]) {
                return;
            }
            int room = game.progressTracker.getEvolutionTier(index);
            if (game.progressTracker.countPetsInTier(room) >= GameConfig.petSlotCount) {
                roomFullDialog.setVisible(true);
                return;
            }

            notification.setVisible(false);
            game.audio.play("audio/buy_with_coins.mp3");

            GameSettings.spendGems(config.gemPrices[index]);

            // petsBought is left unchanged here, so gem purchases do not raise the coin price or
            // the "purchased" count, and refresh shows the dot again while petsBought is 0.
            GameSettings.petsCountByEvolution[index]++;
            GameSettings.petsPurchased++;
            onPetBought(index);
            refreshRows();
        }
    }


    /**
     * After refreshing, petShopNotification is recomputed from the notifications just updated.
     */
    public void refreshRows() {
        // Only unlocked rows are refreshed; row 0 does not exist.
        for (int i = 1; i < unlockedRows; i++) {
            rows[i].refresh();
        }
        updatePetShopNotification();
    }

    private void updatePetShopNotification() {
        // Reset first, so petShopNotification is true only if some unlocked row's notification still
        // reports isVisible().
        GameConfig.petShopNotification = false;
        // Recomputed from the highest evolution, so the scan covers the same rows that setVisible
        // shows.
        unlockedRows = utils.max(game.progressTracker.getHighestEvolution() - 4, 1) + 1;
        for (int i = 1; i < unlockedRows; i++) {
            if (rows[i] != null) {
                if (rows[i].notification.isVisible()) {
                    GameConfig.petShopNotification = true;
                }
            }
        }
    }
}

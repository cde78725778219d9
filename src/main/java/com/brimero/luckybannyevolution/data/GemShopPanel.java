/*
 * Full-screen gem shop listing GameConfig.offerCount offer rows in a drag-scrollable list under a
 * fixed header, footer and exit button. Touches reach the list only through onTouchDown and
 * onDrag, and only while the panel is visible. Each time the panel is made visible, every row's
 * update runs again, setting button text from config prices and greying out owned one-time packs.
 * Clicking an offer calls the matching platformServices purchase, or the onFreeDiamond hook for
 * index 0, and then refreshes all rows.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.brimero.luckybannyevolution.drag.DragScroller;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GemShopPanel extends Group {
    /**
     * Vertical spacing between offer rows; also sizes the scroll range.
     */
    private static int ROW_HEIGHT = 160;

    private GameConfig config = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();
    private GemShopRow[] rows = new GemShopRow[GameConfig.offerCount];
    private MainGame game;
    private DragScroller scrollList;

    public GemShopPanel(MainGame game) {
        this.game = game;
        setVisible(false);
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.9f, 0.9f, 1, 1), game.assets.getRegion("white_rect")));

        // Scroll range is the total row height minus 500; with six offers it would be 160 × 6 −
        // 500 = 460.
        scrollList = new DragScroller(0, ROW_HEIGHT * GameConfig.offerCount - 500);
        addActor(scrollList);

        for (int i = 0; i < GameConfig.offerCount; i++) {
            // Row i sits at y = 600 − 160 × i, so row 0 is at 600 and row 3 at 120, running top to
            // bottom.
            GemShopRow row = new GemShopRow(0, 600 - i * ROW_HEIGHT, i);
            rows[i] = row;
            scrollList.addActor(row);
            // Filled once here so the buttons have text even before the panel is first shown.
            rows[i].update(i);
        }

        // Added after the list, so the header band is drawn over rows scrolled up beneath it.
        addActor(new SpriteActor(0, 789, MainGame.WIDTH, 235, new Color(0.25f, 0.78f, 1f, 1), game.assets.getRegion("white_rect")));
        addActor(new SpriteActor(40, 789, game.assets.getRegion("frame_teal")));
        addActor(new SpriteActor(56, 801, game.assets.getRegion("label_gemsshop")));


        // Footer overlay drawn above the list; the exit button comes after it, so it is drawn on
        // top and is hit-tested first.
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, 200, game.assets.getRegion("layer_blue_transparent")));


        // Unlike the offer at index 0, this exit calls no hook; it only hides the panel.
        addActor(new PressableButton(480, 24, game.assets.getRegion("button_exit")) {
            @Override
            public void onRelease() {
                GemShopPanel.this.setVisible(false);
            }
        });
    }

    public void onTouchDown(float x, float y) {
        // While hidden, touches are ignored so the list does not scroll.
        if (isVisible())
            scrollList.beginDrag(x, y);
    }

    public void onDrag(float x, float y) {
        if (isVisible())
            scrollList.drag(x, y);
    }

    public void onBackPressed(int keycode) {
        // Only BACK closes the panel; any other key code is ignored.
        if (keycode == Input.Keys.BACK) {
            setVisible(false);
        }
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        // Only true triggers a refresh. The constructor's call with false runs before the rows
        // array is filled, so refreshing there would reach null rows.
        if (value) {
            refreshRows();
        }
    }

    /**
     * Empty here, so the index 0 offer does nothing unless this is overridden.
     */
    public void onFreeDiamond() {
    }


    /**
     * One offer row with image, offer text, status label and an action button whose click
     * dispatches on the row's index.
     */
    private class GemShopRow extends Group {
        int index;
        TextLabel statusLabel;
        LabeledButton actionButton;

        public GemShopRow(float x, float y, final int index) {
            this.index = index;
            setPosition(x, y);

            addActor(new SpriteActor(16, 0, game.assets.getRegion("frame_large")));
            // The image region name is "purchase" followed by the row index, e.g. "purchase2" for
            // row 2.
            addActor(new SpriteActor(35, 20, 107, 107, game.assets.getRegion("purchase" + index)));

            TextButton offerLabel = new TextButton("" + config.offerTexts[index], 160, 75, 0.85f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font);
            addActor(offerLabel);
            offerLabel.setWidth(235);
            offerLabel.setClip(false);

            addActor(statusLabel = new TextLabel(" ", 160, 20, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
            addActor(actionButton = new LabeledButton(418, 47, "", game.assets.getRegion("frame_green_round"), game.assets.font, Color.BLACK) {
                @Override
                public void onClick() {
                    // Index 0 only calls the onFreeDiamond hook. Indices 1–5 each start their own
                    // platform purchase.
                    if (index == 0) {
                        GemShopPanel.this.onFreeDiamond();
                    }
                    if (index == 1) {
                        game.platformServices.buyStarterPack();
                    }
                    if (index == 2) {
                        game.platformServices.buyGemsPack30();
                    }
                    if (index == 3) {
                        game.platformServices.buyGemsPack200();
                    }
                    if (index == 4) {
                        game.platformServices.buyGemsPack500();
                    }
                    if (index == 5) {
                        game.platformServices.buyCoinBooster();
                    }
                    // Every row is refreshed after any click, not only the clicked one, and
                    // whatever the index.
                    GemShopPanel.this.refreshRows();
                }
            });

            // Only the starter pack row gets this extra badge sprite.
            if (index == 1)
                addActor(new SpriteActor(300, 21, game.assets.getRegion("55pr")));
        }

        /**
         * Sets text only for indices 0–5; any other index keeps its previous text. An empty price
         * string falls back to "Purchase".
         */
        public void update(int index) {
            if (index == 0) {
                actionButton.setText("Get it!");
            }

            if (index == 1) {
                actionButton.setText(config.starterPackPrice.equals("") ? "Purchase" : config.starterPackPrice);
            }

            if (index == 2) {
                actionButton.setText(config.gemsPack30Price.equals("") ? "Purchase" : config.gemsPack30Price);
            }

            if (index == 3) {
                actionButton.setText(config.gemsPack200Price.equals("") ? "Purchase" : config.gemsPack200Price);
            }

            if (index == 4) {
                actionButton.setText(config.gemsPack500Price.equals("") ? "Purchase" : config.gemsPack500Price);
            }

            if (index == 5) {
                actionButton.setText(config.coinBoosterPrice.equals("") ? "Purchase" : config.coinBoosterPrice);
            }

            // Ownership checks run after the price text, so "Owned!" replaces the price. Nothing
            // here re-enables the button or restores alpha, so once owned the row stays dimmed.
            if (index == 1 && GameSettings.starterPackPurchased) {
                actionButton.setTouchable(Touchable.disabled);
                actionButton.setText("Owned!");
                // Alpha on the row group halves the opacity of the whole row, children included.
                setColor(1, 1, 1, 0.5f);
            }

            if (index == 5 && GameSettings.coinBoosterPurchased) {
                actionButton.setTouchable(Touchable.disabled);
                actionButton.setText("Owned!");
                setColor(1, 1, 1, 0.5f);
            }
        }
    }

    private void refreshRows() {
        for (int i = 0; i < GameConfig.offerCount; i++) {
            // Row i is always updated with its own index i.
            rows[i].update(i);
        }
    }
}

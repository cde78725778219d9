/*
 * Builds a full-screen shop panel of five titan rows inside a drag scroller, with a header and a
 * translucent bottom strip drawn over the rows and an exit button on top. Each row shows a titan's
 * image, name and bonus only once its tier is unlocked, and question marks otherwise. The unlock
 * limit availableTitans is read from the progress tracker by countAvailableTitans and shared by
 * all rows, so it must be refreshed before the rows redraw. Showing the panel through
 * setVisible(true) refreshes every row, and touch and drag events reach the scroller only while
 * the panel is visible.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.DragScroller;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Scrollable shop panel listing the titans; titans not yet available are shown as question marks
 */

public class TitanShopPanel extends Group {
    private MainGame game;
    private GameConfig gameConfig = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();

    /**
     * Highest unlocked tier index; it is -1 when no titan is discovered.
     */
    int availableTitans;
    private static int ROW_HEIGHT = 170;
    private TitanSlot[] rows = new TitanSlot[5];
    private DragScroller scrollGroup;


    public TitanShopPanel(final MainGame game) {
        super();

        this.game = game;
        // Runs before the rows exist; with false, the overridden setVisible skips refresh, which
        // would otherwise read the still-empty rows array.
        setVisible(false);
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT,
                new Color(0.9f, 0.9f, 1f, 1f), game.assets.getRegion("white_rect")));

        // ROW_HEIGHT * 5 - 500 = 350 for five rows of 170.
        scrollGroup = new DragScroller(0, ROW_HEIGHT * 5 - 500);
        addActor(scrollGroup);
        // Must run before the rows are built, since each TitanSlot constructor calls refreshSlot,
        // which reads availableTitans.
        countAvailableTitans();
        TitanSlot row;
        for (int i = 0; i < 5; i++) {
            // Rows stack downward from y 615 in steps of 170: 615, 445, 275, 105 and -65, so the
            // last row starts below the screen until scrolled.
            row = new TitanSlot(0, -i * ROW_HEIGHT + 615, i);
            rows[i] = row;
            scrollGroup.addActor(row);
        }

        refresh();
        //top layer
        addActor(new SpriteActor(0, 789, MainGame.WIDTH, 235, new Color(0.25f, 0.78f, 1f, 1f)
                , game.assets.getRegion("white_rect")));

        addActor(new SpriteActor(40, 789, game.assets.getRegion("frame_violet")));
        addActor(new SpriteActor(81, 805, game.assets.getRegion("label_titans_shop")));
        // Added after the scroller, so the header and this bottom strip draw over rows scrolled
        // beneath them.
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, 200, game.assets.getRegion("layer_blue_transparent")));
        addActor(new PressableButton(480, 24, game.assets.getRegion("button_exit")) {
            @Override
            public void onRelease() {
                // Hides the panel first, then runs the onClose hook.
                TitanShopPanel.this.setVisible(false);
                TitanShopPanel.this.onClose();
            }
        });
    }

    /**
     * Touch down event
     *
     * @param x
     * @param y
     */
    public void onTouchDown(float x, float y) {
        // Ignored while hidden, so the list only scrolls while the panel is shown.
        if (isVisible()) {
            scrollGroup.beginDrag(x, y);
        }
    }

    /**
     * Drag event
     *
     * @param x
     * @param y
     */
    public void onDrag(float x, float y) {
        if (isVisible())
            scrollGroup.drag(x, y);
    }

    /**
     * Refreshes the rows whenever the panel is shown
     *
     * @param visible
     */
    @Override
    public void setVisible(boolean visible) {
        // Visibility is set before refreshing; hiding the panel does not refresh it.
        super.setVisible(visible);
        if (visible)
            refresh();
    }

    // called after the panel is closed
    public void onClose() {

    }

    public void refresh() {
        countAvailableTitans();
        for (int i = 0; i < 5; i++) {
            rows[i].refreshSlot();
        }
    }

    /**
     * Decide how much titan powerups are available
     *
     * @return available titan count
     */
    private int countAvailableTitans() {
        // Subtracting one turns the discovered count into the last unlocked tier index: 2
        // discovered gives 1, which unlocks tiers 0 and 1.
        this.availableTitans = game.progressTracker.countTitansDiscovered() - 1;
        utils.log("getAvailableTitanCount " + availableTitans);
        return availableTitans;
    }

    /**
     * Slot row object that contain information about specific Titan power-up
     */
    private class TitanSlot extends Group {
        SpriteActor titanImage;
        TextLabel nameLabel, priceLabel;
        int tier;

        public TitanSlot(float x, float y, int tier) {
            super();
            this.tier = tier;
            setPosition(x, y);

            addActor(new SpriteActor(16, 0, game.assets.getRegion("frame_large")));
            addActor(new SpriteActor(35, 20, game.assets.getRegion("frame_b")));
            // The image starts with the titan region and is reset by refreshSlot at the end of
            // this constructor.
            addActor(titanImage = new SpriteActor(0, 0, game.assets.getRegion("titan" + tier)));
            titanImage.setScale(0.7f);
            titanImage.setPosition(88 - titanImage.getWidth() / 2f * titanImage.getScaleX(),
                    75 - titanImage.getHeight() / 2f * titanImage.getScaleY());
            addActor(new SpriteActor(170, 76, game.assets.getRegion("line")));
            addActor(nameLabel = new TextLabel(" ", 170, 90, 1.2f, new Color(0.4f, 0.48f, 0.64f, 1f),
                    game.assets.font));
            addActor(priceLabel = new TextLabel(" ", 170, 45, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1f),
                    game.assets.font));

            refreshSlot();
        }

        public void refreshSlot() {
            // tier <= availableTitans decides whether the row is unlocked; e.g. availableTitans 1
            // shows tiers 0 and 1 and question marks for tiers 2 to 4.
            titanImage.setRegion(tier <= availableTitans
                    ? game.assets.getRegion("titan" + tier)
                    : game.assets.getRegion("qestion_mark"));    //if yes show normal titan, if no question mark
            titanImage.setScale(0.7f);
            // Repositioned after the region swap, since the new region's size may differ from the
            // old one.
            titanImage.setPosition(88 - titanImage.getWidth() / 2f,
                    75 - titanImage.getHeight() / 2f);
            // The name and bonus are read from gameConfig arrays by tier; locked rows show five
            // question marks in both labels.
            nameLabel.setText(tier <= availableTitans ? ""+gameConfig.titanNames[tier] : "?????");           //if yes  name, if not ????
            priceLabel.setText(tier <= availableTitans ? ""+gameConfig.titanBonuses[tier] : "?????");    //if yes value, if not ?????
        }
    }
}

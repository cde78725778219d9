package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Floating titan icons shown in the titans room, one for each titan the player has
 */

public class TitanIcons extends Group {
    private MainGame game;
    private GameConfig gameConfig = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();
    /**
     * One floating icon per titan tier 0..4.
     */
    public FloatingSparkles[] titans = new FloatingSparkles[5];

    /**
     * Constructor
     *
     * @param game
     */
    public TitanIcons(MainGame game) {
        this.game = game;
        for (int i = 0; i < 5; i++)
            addTitan(i, game.assets.getRegion("titan" + i));
        refreshTitans();
    }

    /***
     * Drag event
     *
     * @param x
     * @param y
     */
    public void onDrag(float x, float y) {
        for (int i = 0; i < 5; i++) {
            titans[i].dragTo(x, y);
        }
    }

    public void refreshTitans() {
        for (int i = 0; i < 5; i++) {
            // Visible only in room 3, and only the first countTitansDiscovered titans.
            titans[i].setVisible(GameSettings.currentRoom == 3 && game.progressTracker.countTitansDiscovered() >= i + 1 ? true : false);
        }
    }

    private void addTitan(int tier, AtlasRegion region) {
        titans[tier] = new FloatingSparkles(game, region, tier);
        addActor(titans[tier]);
        // This uses the room alone. The constructor then calls refreshTitans to apply the titan
        // count.
        titans[tier].setVisible(GameSettings.currentRoom == 3 ? true : false);
    }
}

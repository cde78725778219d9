/*
 * Holds four stacked full-screen images, one for each level from 0 to 3, and shows one at a time.
 * showLevel also writes the chosen level to GameSettings.currentRoom, so the visible image and
 * that shared setting stay in step.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BoostLevelIcons extends Group {

    private MainGame game;
    /**
     * Each level gets its own Group, so a whole layer can be hidden or shown with one setVisible
     * call.
     */
    private Group level0Icon,level1Icon,level2Icon,level3Icon;

    public BoostLevelIcons(MainGame game) {
        this.game = game;

        level0Icon=new Group();
        addActor(level0Icon);
        // The sprite starts at -2 and is sized WIDTH+2 by HEIGHT+2, so its left and bottom edges
        // sit two units outside the screen.
        level0Icon.addActor(new SpriteActor(-2,-2, MainGame.WIDTH+2, MainGame.HEIGHT+2, game.assets.getRegion("level0_small")));

        level1Icon=new Group();
        addActor(level1Icon);
        level1Icon.addActor(new SpriteActor(-2,-2, MainGame.WIDTH+2, MainGame.HEIGHT+2, game.assets.getRegion("level1_small")));

        level2Icon=new Group();
        addActor(level2Icon);
        level2Icon.addActor(new SpriteActor(-2,-2, MainGame.WIDTH+2, MainGame.HEIGHT+2, game.assets.getRegion("level2_small")));

        level3Icon=new Group();
        addActor(level3Icon);
        level3Icon.addActor(new SpriteActor(-2,-2, MainGame.WIDTH+2, MainGame.HEIGHT+2, game.assets.getRegion("level3_small")));

    }

    /**
     * Hiding all four first leaves only the chosen layer visible, whichever one was shown before.
     */
    public void showLevel(int level){
        level0Icon.setVisible(false);
        level1Icon.setVisible(false);
        level2Icon.setVisible(false);
        level3Icon.setVisible(false);

        switch (level){
            case 0:level0Icon.setVisible(true);GameSettings.currentRoom=0;break;
            case 1:level1Icon.setVisible(true);GameSettings.currentRoom=1;break;
            case 2:level2Icon.setVisible(true);GameSettings.currentRoom=2;break;
            case 3:level3Icon.setVisible(true);GameSettings.currentRoom=3;break;
            // Any level outside 0 to 3, for example 7 or -1, falls back to level 0 and sets
            // currentRoom to 0.
            default:level0Icon.setVisible(true);GameSettings.currentRoom=0;break;
        }
    }
}

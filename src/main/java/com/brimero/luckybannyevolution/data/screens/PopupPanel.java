/*
 * Full-screen panel that starts hidden and draws a background and a large frame. It also adds an
 * exit button and a return button, and both hide the panel. Subclasses add their own content with
 * addActor and can override onExit.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class PopupPanel extends Group {
    MainGame game;

    public PopupPanel(MainGame game){
        this.game = game;
        // The panel starts hidden; code outside it has to call setVisible(true) to open it.
        setVisible(false);
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.getRegion("rect_white")));
        addActor(new SpriteActor(16, 161, game.assets.getRegion("frame_big")));

        addActor(new PressableButton(478, 24, game.assets.getRegion("button_exit")){
            @Override
            public void onRelease() {
                // Exit runs onExit after setVisible(false), while the return button never calls onExit.
                PopupPanel.this.setVisible(false);
                PopupPanel.this.onExit();
            }
        });

        addActor(new PressableButton(30, 24, game.assets.getRegion("button_return")){
            @Override
            public void onRelease() {
                PopupPanel.this.setVisible(false);
            }
        });
    }

    /**
     * Empty hook that only the exit button calls; CreditsScreen and SettingsScreen do not override
     * it.
     */
    public void onExit(){
    }
}

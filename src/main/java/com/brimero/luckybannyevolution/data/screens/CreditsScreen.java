/*
 * Popup panel that adds a "Credits" heading and gameData.creditsText on top of PopupPanel's frame
 * and buttons.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;

public class CreditsScreen extends PopupPanel {
    /**
     * PopupPanel, unlike BaseScreen, has no gameData field, so this panel fetches its own.
     */
    private GameConfig gameData  = GameConfig.getInstance();
    public CreditsScreen(MainGame game) {
        super(game);
        addActor(new TextLabel("Credits", 231, 718, 1.25f, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));

        TextButton creditsBlock = new TextButton(gameData.creditsText, 62, 550, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font);
        addActor(creditsBlock);
        creditsBlock.setWidth(500);
        // Drawn without a transform, it only displays creditsText, with its width set to 500.
        creditsBlock.setTransform(false);
    }
}

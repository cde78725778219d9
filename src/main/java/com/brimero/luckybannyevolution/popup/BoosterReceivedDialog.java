/*
 * Popup announcing a 2x coin booster; its Ok button starts the booster by setting the shared
 * PlayScreen.countdown, calls the onClose hook and then hides the dialog.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.badlogic.gdx.graphics.Color;

public class BoosterReceivedDialog extends PopupDialog {
    public BoosterReceivedDialog(final MainGame game) {
        super(game, false,420,420);
        addActor(new SpriteActor(241, 552, game.assets.getRegion("button_x2")));
        addActor(new TextButton("You recieved 5 minutes 2X coin booster!",145,481,350, 1f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
        addActor(new LabeledButton(185,341,"Ok!", game.assets.getRegion("button_green"),game.assets.buttonFont,Color.WHITE) {
            @Override
            public void onClick() {
                // The booster length comes from GameConfig.boosterDuration, not from the text shown.
                PlayScreen.countdown= GameConfig.boosterDuration;
                // onClose runs before hiding, so an override sees the countdown already set while
                // the dialog is still visible.
                onClose();
                BoosterReceivedDialog.this.setVisible(false);
            }
        });
    }

    /**
     * Empty by default; subclasses or anonymous instances override it to react when the player
     * confirms.
     */
    public void onClose(){}
}

/*
 * Warning popup about losing saved progress, with two buttons. OK only hides the dialog, while
 * Return calls the overridable onReturn hook and then hides it, so onReturn is the one point where
 * callers attach behaviour.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;

public class ResetProgressDialog extends PopupDialog{

    public ResetProgressDialog(MainGame game) {
        super(game,false);
        addActor(new TextLabel("Warning!",218,728,1.2f, new Color(0.4f,0.48f,0.64f,1.0f),game.assets.font));
        TextButton infoLabel=new TextButton("All progress will be lost from saved game! Are you sure?",130,554,1,new Color(0.4f,0.48f,0.64f,1),game.assets.font);
        addActor(infoLabel);
        infoLabel.setWidth(350);
        addActor(new LabeledButton(309,238,180,74,"OK",1.0f,game.assets.getRegion("button_green"),game.assets.buttonFont, Color.WHITE) {
            @Override
            public void onClick() {
                ResetProgressDialog.this.setVisible(false);
            }
        });
        addActor(new LabeledButton(112,238,180,74,"Return",1.0f,game.assets.getRegion("button_green"),game.assets.buttonFont, Color.WHITE) {
            @Override
            public void onClick() {
                // The hook runs before the dialog hides, so an override still sees it visible.
                onReturn();
                ResetProgressDialog.this.setVisible(false);
            }
        });
    }

    /**
     * Does nothing unless overridden, in which case pressing Return only closes the dialog.
     */
    public void onReturn() {}
}

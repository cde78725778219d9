/*
 * Popup offering a rewarded video ad in exchange for a 2x coin booster. Pressing the button always
 * hides the dialog. Only on Android does it request the ad through platformServices and set
 * MainGame.videoRewardType to 1; on other platforms the press just closes the dialog.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class WatchVideoBoosterDialog extends PopupDialog{

    public WatchVideoBoosterDialog(final MainGame game) {
        super(game);
        addActor(new TextLabel("Would you like to watch",125f,628,1.1f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));
        addActor(new TextLabel("video ad to earn a",166,583,1.1f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));
        addActor(new TextLabel("x2 COIN BOOSTER?",154,538,1.1f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));

        addActor(new LabeledButton(174,294,250,74,"Watch Video Ad",0.99f,game.assets.getRegion("button_red"),game.assets.font, Color.WHITE) {
            @Override
            public void onClick() {
                WatchVideoBoosterDialog.this.setVisible(false);
                if (Gdx.app.getType()== Application.ApplicationType.Android){
                    game.platformServices.showRewardedVideo();
                    // This shared static is also set to 0 by WatchVideoGemsDialog, so whichever
                    // dialog was pressed last decides the value that later code reads.
                    MainGame.videoRewardType=1;
                }
            }
        });

    }
}

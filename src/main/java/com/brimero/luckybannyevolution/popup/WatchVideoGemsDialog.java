/*
 * Popup offering a rewarded video ad for gems; its button requests the ad through platformServices
 * on any platform, sets MainGame.videoRewardType to 0 and hides the dialog.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;

public class WatchVideoGemsDialog extends PopupDialog{

    public WatchVideoGemsDialog(final MainGame game) {
        super(game,true);
        addActor(new TextLabel("Would you like to watch",125f,628,1.1f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));
        addActor(new TextLabel("video ad to earn",180,583,1.1f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));
        addActor(new TextLabel("GEMS?",230,525,1.5f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));

        addActor(new LabeledButton(174,294,250,74,"Watch Video Ad",0.99f,game.assets.getRegion("button_red"),game.assets.font, Color.WHITE) {
            @Override
            public void onClick() {
                game.platformServices.showRewardedVideo();
                // Zero sets this reward apart from the booster dialog's 1 in the shared static;
                // the value set last is the one that stays.
                MainGame.videoRewardType=0;
                WatchVideoGemsDialog.this.setVisible(false);
            }
        });

    }
}

/*
 * Popup panel with four checkbox toggles, each writing a static flag in GameSettings when toggled.
 * The music toggle also calls game.audio.resumeMusic after writing its flag, and the fourth toggle
 * calls platformServices.signIn or signOut. Each toggle reads its starting state from its flag
 * once, when the panel is built. Text labels sit beside the first three toggles, and a shifted
 * group of feature lines sits beside the fourth.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.drag.ToggleButton;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SettingsScreen extends PopupPanel {
    public SettingsScreen(final MainGame game) {
        super(game);
        setVisible(false);

        addActor(new SpriteActor(242, 704, game.assets.getRegion("gears_icon")));

        addActor(new SpriteActor(116, 683, game.assets.getRegion("line_blue")));

        // The last argument gives the toggle's starting state, read from GameSettings only at
        // construction.
        addActor(new ToggleButton(114, 552, game.assets.getRegion("cb_button_checked"), game.assets.getRegion("cb_button"), GameSettings.notificationsEnabled){
            @Override
            public void onToggleOn() {
                GameSettings.notificationsEnabled = true;
            }

            @Override
            public void onToggleOff() {
                GameSettings.notificationsEnabled = false;
            }
        });

        // Each label sits at x 226, 31 above its toggle's y; the toggles are spaced 108 apart, at
        // 552, 444, 336 and 228.
        addActor(new TextLabel("Notifications", 226, 583, 1, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));


        addActor(new ToggleButton(114, 444, game.assets.getRegion("cb_button_checked"), game.assets.getRegion("cb_button"), GameSettings.musicEnabled){
            @Override
            public void onToggleOn() {
                // Both branches write the flag first and then call resumeMusic.
                GameSettings.musicEnabled = true;
                game.audio.resumeMusic();
            }

            @Override
            public void onToggleOff() {
                GameSettings.musicEnabled = false;
                game.audio.resumeMusic();
            }
        });
        addActor(new TextLabel("Music", 226, 475, 1, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));

        addActor(new ToggleButton(114, 336, game.assets.getRegion("cb_button_checked"), game.assets.getRegion("cb_button"), GameSettings.coinTextShown){
            @Override
            public void onToggleOn() {
                GameSettings.coinTextShown = true;
            }

            @Override
            public void onToggleOff() {
                GameSettings.coinTextShown = false;
            }
        });
        addActor(new TextLabel("Coin text", 226, 367, 1, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));

        addActor(new ToggleButton(114, 228, game.assets.getRegion("cb_button_checked"), game.assets.getRegion("cb_button"), GameSettings.googlePlayGamesEnabled){
            @Override
            public void onToggleOn() {
                GameSettings.googlePlayGamesEnabled = true;
                // The flag is set before the sign-in call, so it is already true while signIn
                // runs.
                game.platformServices.signIn();
            }

            @Override
            public void onToggleOff() {
                GameSettings.googlePlayGamesEnabled = false;
                game.platformServices.signOut();
            }
        });

        // Shifting the group by -108 moves its lines from 392, 365 and 338 down to 284, 257 and
        // 230, beside the fourth toggle at y 228.
        Group infoGroup = new Group();
        addActor(infoGroup);
        infoGroup.setPosition(0,-108);

        infoGroup.addActor(new TextLabel("* Save / restore game progres", 226, 392, 0.8f, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));
        infoGroup.addActor(new TextLabel("* Leaderboards", 226, 365, 0.8f, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));
        infoGroup.addActor(new TextLabel("* In Apps", 226, 338, 0.8f, new Color(0.26f, 0.77f, 0.99f, 1), game.assets.font));
    }
}

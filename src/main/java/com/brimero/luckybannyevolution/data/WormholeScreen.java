package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

/**
 * Full-screen overlay with ten wormhole sprites. Each time it is shown, it plays one sequence and
 * then hides itself.
 */
public class WormholeScreen extends Group {

    GameUtils utils = GameUtils.getInstance();

    MainGame game;

    SpriteActor[] wormholes = new SpriteActor[10];

    public WormholeScreen(MainGame game) {
        this.game = game;
        setVisible(false);

        // overlay
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, Color.WHITE, game.assets.getRegion("rect_white")));

        for (int i = 0; i < wormholes.length; i++) {
            wormholes[i] = new SpriteActor(240, 463, game.assets.getRegion("wormhole"));
            addActor(wormholes[i]);
            wormholes[i].setColor(utils.randomFloat(0.8f, 1f), utils.randomFloat(0.5f, 0.8f), utils.randomFloat(0.8f, 1f), 1);
            // origin at the center
            wormholes[i].setOrigin(Align.center);
            wormholes[i].setScale(0);
        }

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {

            game.audio.playMusic("audio/music_recreate_world.mp3", true, false, 1f);

            for (int i = 0; i < wormholes.length; i++) {
                // Starts are staggered by 0.2 s per wormhole, so the last begins 1.8 s after the
                // first. The inner sequence repeats forever, so the one left from an earlier
                // showing is cleared first.
                wormholes[i].clearActions();
                wormholes[i].addAction(Actions.sequence(Actions.delay(i * 0.2f), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(40, 40, 2), Actions.scaleTo(0, 0)))));
            }

            // Waits 1 s, fades out over 3 s, and hides. Calling setVisible(false) skips this branch,
            // so it does not restart the sequence. Then alpha is 1 again and the background music
            // starts.
            addAction(Actions.sequence(Actions.delay(1f), Actions.alpha(0, 3), Actions.run(new Runnable() {

                @Override
                public void run() {
                    setVisible(false);
                }
            }), Actions.alpha(1), Actions.run(new Runnable() {

                @Override
                public void run() {
                    game.audio.playBackground("audio/music_showbiz_by_brett_van_donsel.mp3");
                }
            })));
        }
    }
}

/*
 * Shows a looping shower of ten coin sprites rising from a given point. The constructor builds the
 * coins once as children; burst restarts each one at (x, y) with its own repeating rise-and-fade
 * action, and hide stops and hides them all until the next burst.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

public class CoinBurst extends Group {
    GameUtils utils = GameUtils.getInstance();
    /**
     * Fixed pool of ten coins reused by every burst; burst and hide create no new actors.
     */
    SpriteActor[] coins = new SpriteActor[10];
    MainGame game;


    public CoinBurst(MainGame game) {
        this.game = game;
        for (int i = 0; i < coins.length; i++) {
            SpriteActor coin = new SpriteActor(0, 0, game.assets.getRegion("coin"));
            coins[i] = coin;
            addActor(coin);
        }
    }

    public void burst(float x, float y) {
        for (int i = 0; i < coins.length; i++) {
            // Drops the previous loop first, otherwise a second burst would stack two repeating
            // sequences on one coin.
            coins[i].clearActions();
            // Every burst restarts all ten coins from (x, y), whatever state they were in
            // before.
            coins[i].setPosition(x, y);
            coins[i].setVisible(true);
            // Restores full alpha, since a coin cleared partway through its fade would otherwise
            // stay faint. Coin i waits i × 0.15 s each cycle, so coin 9 starts 1.35 s after coin
            // 0.
            coins[i].setColor(1, 1, 1, 1);

            // staggered, endlessly repeating fly-up and fade
            coins[i].addAction(Actions.repeat(RepeatAction.FOREVER,
                    Actions.sequence(   Actions.delay(i * 0.15f),
                           Actions.moveBy(utils.randomInt(-50, 50), utils.randomInt(150, 250), 0.8f, Interpolation.pow2Out),
                           Actions.alpha(0, 0.2f),
                           Actions.moveTo(x, y),
                           Actions.alpha(1)
                    )));
        }
    }

    public void hide() {
        for (int i = 0; i < coins.length; i++) {
            coins[i].clearActions();
            coins[i].setVisible(false);
        }
    }
}

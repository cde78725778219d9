package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.math.d;

/**
 * A pool of ten coin sprites, reused on every burst.
 */
public class CoinBurst extends e {
    GameUtils utils = GameUtils.getInstance();
    SpriteActor[] coins = new SpriteActor[10];
    MainGame game;


    public CoinBurst(MainGame game) {
        this.game = game;
        for (int i = 0; i < coins.length; i++) {
            SpriteActor coin = new SpriteActor(0, 0, game.assets.getRegion("coin"));
            coins[i] = coin;
            a(coin);
        }
    }

    public void burst(float xx, float yy) {
        for (int i = 0; i < coins.length; i++) {
            coins[i].q();
            // Every burst restarts all ten coins from (xx, yy), whatever state they were in
            // before.
            coins[i].d(xx, yy);
            coins[i].a_(true);
            coins[i].c(1, 1, 1, 1);

            // staggered, endlessly repeating fly-up and fade
            coins[i].a(a.a(-1,
                    a.a(   a.b(i * 0.15f),
                           a.b(utils.randomInt(-50, 50), utils.randomInt(150, 250), 0.8f, d.e),
                           a.e(0, 0.2f),
                           a.a(xx, yy),
                           a.a(1)
                    )));
        }
    }

    public void hide() {
        for (int i = 0; i < coins.length; i++) {
            coins[i].q();
            coins[i].a_(false);
        }
    }
}

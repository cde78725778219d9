package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.e;

/**
 * Full-screen overlay with ten wormhole sprites. Each time it is shown, it plays one sequence and
 * then hides itself.
 */
public class WormholeScreen extends e {

    GameUtils app = GameUtils.getInstance();

    MainGame game;

    SpriteActor[] wormholes = new SpriteActor[10];

    public WormholeScreen(MainGame game) {
        this.game = game;
        a_(false);

        // overlay
        a(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, com.badlogic.gdx.graphics.b.c, game.assets.getRegion("rect_white")));

        for (int i = 0; i < wormholes.length; i++) {
            wormholes[i] = new SpriteActor(240, 463, game.assets.getRegion("wormhole"));
            a(wormholes[i]);
            wormholes[i].c(app.randomFloat(0.8f, 1f), app.randomFloat(0.5f, 0.8f), app.randomFloat(0.8f, 1f), 1);
            // origin at the center
            wormholes[i].a(1);
            wormholes[i].e(0);
        }

    }

    @Override
    public void a_(boolean visible) {
        super.a_(visible);

        if (visible) {

            game.audio.playMusic("audio/music_recreate_world.mp3", true, false, 1f);

            for (int i = 0; i < wormholes.length; i++) {
                // Starts are staggered by 0.2 s per wormhole, so the last begins 1.8 s after the
                // first. The count of -1 repeats the inner sequence without end, so the one left
                // from an earlier showing is cleared first.
                wormholes[i].q();
                wormholes[i].a(a.a(a.b(i * 0.2f), a.a(-1, a.a(a.c(40, 40, 2), a.b(0, 0)))));
            }

            // Waits 1 s, runs the 3 s step, and hides. Calling a_(false) skips this branch, so it
            // does not restart the sequence. After a further 1 s, the background music starts.
            a(a.a(a.b(1f), a.e(0, 3), a.a(new Runnable() {

                @Override
                public void run() {
                    a_(false);
                }
            }), a.a(1), a.a(new Runnable() {

                @Override
                public void run() {
                    game.audio.playBackground("audio/music_showbiz_by_brett_van_donsel.mp3");
                }
            })));
        }
    }
}

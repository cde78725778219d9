/*
 * Intro and loading screen: it loads the intro atlas synchronously, builds an animated splash from
 * it, then queues the fonts and the rest of the game's assets and lets AssetManager load them a
 * step per frame. A white bar with a green fill, drawn over the stage, tracks the manager's
 * progress. The screen requests the play screen only once loading has finished and the intro
 * timeline has flagged itself done, or intro skipping is on; at that point it assigns the fonts
 * and frees its bar renderer. Because loadIntro blocks until loaded, build can fetch intro regions
 * at once.
 */
package com.brimero.luckybannyevolution.screen;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.state.ScreenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

public class LoadingScreen extends BaseScreen {

    SpriteActor logoActor;
    SpriteActor gameNameLeft;
    SpriteActor gameNameRight;
    SpriteActor raysActor;

    private Color barColor = new Color(0.75f, 1f, 0.55f, 1);

    SpriteActor starActors[] = new SpriteActor[10];
    private ShapeRenderer progressRenderer = new ShapeRenderer();

    /**
     * Loading fraction from 0 to 1, read at the start of each update and drawn in render.
     */
    float progress;
    /**
     * Gate for leaving the screen; set by the rays' timeline about 3.2 seconds after build, or at
     * construction when MainGame.skipIntro is set.
     */
    boolean introDone;

    public LoadingScreen(MainGame game) {
        super(game);
        // The bar is drawn in the stage camera's world coordinates, not in pixels.
        progressRenderer.setProjectionMatrix(getCamera().combined);
        progress = 0;
        if(MainGame.skipIntro) introDone = true;
    }

    @Override
    public void build() {

        //load loading screen atlas first
        game.assets.loadIntro();


        //background
        addActor(new SpriteActor(0,0,MainGame.WIDTH,MainGame.HEIGHT,game.assets.getRegion("loading_screen_bg")));

        //add rays
        addActor(raysActor = new SpriteActor(-7,173,600,860,game.assets.getRegion("rays")));
        // A centred origin makes the endless rotateBy below spin the rays around their middle;
        // alpha 0 hides them until their timeline shows them.
        raysActor.setOrigin(Align.center);
        raysActor.addAction(Actions.alpha(0f));

        //add logo actor
        addActor(logoActor = new SpriteActor(174,-300,game.assets.getRegion("logo_chu")));

        //add stars group actors
        for(int i = 0; i< starActors.length; i++) {
            // Stars start in a short row below the bottom edge at y -50 and each flies to its own
            // spot after the intro delay.
            addActor(starActors[i] = new SpriteActor(250+i*5,-50,game.assets.getRegion("star")));
        }

        // The two name pieces start 1000 units off either side and swing in.
        addActor(gameNameLeft = new SpriteActor(-1000,552,game.assets.getRegion("game_name2")));
        addActor(gameNameRight = new SpriteActor(1000,490,game.assets.getRegion("game_name1")));
        addActor(new SpriteActor(220,30,game.assets.getRegion("dev_logo")));
        //move the game name to the middle
        gameNameLeft.addAction(Actions.sequence(Actions.delay(0.3f + 1.5f),Actions.moveTo(185,552,1.2f,Interpolation.swingOut)));
        // The shared 1.5 s term is the common intro delay; the right piece starts 0.2 s after the
        // left.
        gameNameRight.addAction(Actions.sequence(Actions.delay(0.5f + 1.5f),Actions.moveTo(66,490,1.2f,Interpolation.swingOut)));
        // One degree every 0.3 s, repeated forever, gives a slow steady spin.
        raysActor.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.rotateBy(1.0f, 0.3f)));
        // Timeline: wait 2.2 s, show the rays at once, hold 1 s, then set introDone, so the
        // earliest exit is about 3.2 s after build however fast loading is.
        raysActor.addAction(
                Actions.sequence(
                        Actions.delay(0.7f + 1.5f),
                        Actions.alpha(1f),
                        Actions.delay(1f),
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        introDone = true;
                                    }
                                }
                        )
                )
        );
        // The logo starts below the screen at y -300; after 1.5 s it plays the spawn sound, rises
        // to 773 in 0.5 s and bounces down to rest at 573.
        logoActor.addAction(Actions.sequence(
                        Actions.delay(1.5f),
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // This sound was loaded by loadIntro, so it is ready
                                        // before the timeline reaches here.
                                        game.audio.play("audio/spawn_chu2.mp3");
                                    }
                                }
                        ),
                        Actions.moveTo(174, 773, 0.5f, Interpolation.pow2Out),
                        Actions.moveTo(174, 573, 0.8f, Interpolation.bounceOut)
                )
        );

        //random start values for all stars
        for(int i = 0; i< starActors.length; i++) {
            // Random alpha and scale between 0.5 and 1 vary the stars; the alpha is set through an
            // action, so it takes effect on the next act.
            starActors[i].addAction(Actions.alpha(gameUtils.randomFloat(0.5f,1f)));
            starActors[i].setScale(gameUtils.randomFloat(0.5f, 1f));
        }

        // Every star waits the same 1.5 s and flies for 1.5 s, landing before the intro flag is
        // set.
        starActors[0].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(48, 911, 1.5f, Interpolation.pow3Out)));
        starActors[1].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(240, 950, 1.5f, Interpolation.pow3Out)));
        starActors[2].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(485, 843, 1.5f, Interpolation.pow3Out)));
        starActors[3].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(37, 727, 1.5f, Interpolation.pow3Out)));
        starActors[4].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(222, 847, 1.5f, Interpolation.pow3Out)));
        starActors[5].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(392, 900, 1.5f, Interpolation.pow3Out)));
        starActors[6].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(487, 681, 1.5f, Interpolation.pow3Out)));
        starActors[7].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(76, 437, 1.5f, Interpolation.pow3Out)));
        starActors[8].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(110, 631, 1.5f, Interpolation.pow3Out)));
        starActors[9].addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(471, 463, 1.5f, Interpolation.pow3Out)));

        //register and queue fonts
        game.assets.loadFonts();
        //queue the remaining assets without blocking
        game.assets.loadCommon(true);
        // These calls only queue; the actual loading happens in update through
        // assetManager.update.
        game.assets.loadGameAssets(true);
        game.assets.loadMenu(true);
    }

    @Override
    public void update(float delta) {
        // Progress is sampled before update loads more, so it lags one step behind the manager.
        progress = game.assets.assetManager.getProgress();
        if(game.assets.assetManager.update()) {
            // Because of that lag, the frame that finishes the last asset usually fails this test:
            // progress read as 0.9, update completes, getProgress returns 1, and 0.9 < 0.999. The
            // next frame reads 1 and passes, so the bar is drawn full at least once before
            // leaving.
            if(progress>=game.assets.assetManager.getProgress()-0.001f) {
                // Until introDone is set, this check repeats every frame with loading already
                // complete.
                if(introDone) {
                    // Fonts are fetched only now because AssetManager.get fails for assets that
                    // are not loaded yet.
                    game.assets.assignFonts();
                    progressRenderer.dispose();
                    // Nulling the renderer stops render from drawing the bar while this screen
                    // remains shown until the posted screen change runs.
                    progressRenderer = null;
                    //one time run after load is done
                    game.screenManager.requestScreen(ScreenManager.ScreenId.PLAY);
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if(progressRenderer!=null) {
            progressRenderer.begin(ShapeRenderer.ShapeType.Filled);
            progressRenderer.setColor(Color.WHITE);
            // The track spans the view width minus 32-unit margins; the fill scales that same
            // span, e.g. progress 0.5 in a 600-wide view fills 268 of 536 units.
            progressRenderer.rect(32, 150, getCamera().viewportWidth - 64, 10);
            progressRenderer.setColor(barColor);
            progressRenderer.rect(32, 150, (progress * (getCamera().viewportWidth - 64)), 10);
            progressRenderer.end();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // This runs from ScreenManager.setScreen after the next screen is built. After it,
        // getRegion skips the intro atlas.
        game.assets.unloadIntro();
    }

}

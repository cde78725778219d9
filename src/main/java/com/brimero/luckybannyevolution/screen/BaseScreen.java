/*
 * Base for each screen in the game: it is both the scene2d Stage that holds the actors and the
 * Screen the game renders, and it installs itself as the input processor while shown. Touches
 * arrive in stage coordinates, are stored in MainGame's static touch fields and are passed to the
 * onTouch hooks that subclasses override. Each frame clears to black, draws and advances the
 * stage, calls the subclass update, then draws two marker images on top. Subclasses implement
 * build, which ScreenManager calls before showing the screen, and update.
 */
package com.brimero.luckybannyevolution.screen;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

public abstract class BaseScreen extends Stage implements InputProcessor, Screen {

    //fast access to gameUtils
    public GameUtils gameUtils;

    private Vector2 touchPoint;

    private Texture testPrefsTexture;

    //reference to game to change screen
    public MainGame game;

    protected BaseScreen(MainGame game) {
        // World size comes from MainGame's constants; FitViewport keeps that aspect ratio and
        // letterboxes the rest of the window.
        super(new FitViewport(MainGame.WIDTH, MainGame.HEIGHT, new OrthographicCamera()));
        gameUtils = GameUtils.getInstance();
        touchPoint = new Vector2();
        // These two textures are loaded straight from files rather than through ResourceManager,
        // so each screen instance owns its own pair and frees them in dispose.
        testPrefsTexture = new Texture(Gdx.files.internal("img/test_prefs.png"));
        noAdsTexture = new Texture(Gdx.files.internal("img/no_ads.png"));
        this.game = game;
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MainGame.touchX = x;
                MainGame.touchY = y;
                onTouchDown(x, y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                gameUtils.log("X " + x );
                gameUtils.log("Y " + y );
                onTouchUp(x,y);

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                MainGame.touchX = x;
                MainGame.touchY = y;
                onTouchDrag(x, y);
            }
        });
    }

    @Override
    public void hide() {
        // Clearing the processor keeps a hidden screen from receiving events until the next
        // screen's show installs itself.
        Gdx.input.setInputProcessor(null);
    }

    //run main screen loop
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Drawing before act means actor changes made this frame appear on the next one.
        draw();
        act(delta);
        update(delta);
        // Runs last so the markers sit above every actor; Stage.draw has already set the batch to
        // the camera projection, so 0,900 and 100,900 are world units.
        drawOverlay();
    }

    //Called when the window is resized to keep the aspect ratio
    @Override
    public void resize(int width, int height) {
        // Swaps the world dimensions when the window's orientation no longer matches the world's;
        // for example a 600 by 1000 world in a 1600 by 900 window becomes 1000 by 600, and a
        // portrait window later restores WIDTH by HEIGHT.
        if(width>height&&getViewport().getWorldWidth()<getViewport().getWorldHeight()) {
            getViewport().setWorldSize(MainGame.HEIGHT, MainGame.WIDTH);
        }
        if(width<height&&getViewport().getWorldWidth()>getViewport().getWorldHeight()) {
            getViewport().setWorldSize(MainGame.WIDTH, MainGame.HEIGHT);
        }

        // true recentres the camera on the resized world.
        getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    //Called every frame after the stage has been drawn and updated
    public abstract void update(float delta);

    //clean up resources
    @Override
    public void dispose() {
        super.dispose();
        testPrefsTexture.dispose();
        noAdsTexture.dispose();
    }

    protected void onTouchDown(float x, float y) {

    }

    protected void onTouchDrag(float x, float y) {

    }

    protected void onTouchUp(float x, float y) {

    }

    //called by ScreenManager to construct screen elements
    public abstract void build();

    @Override
    public boolean keyTyped(char character) {
        // Overrides Stage, which would forward typed characters to the keyboard-focus actor, so no
        // actor receives keyTyped.
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return super.keyDown(keycode);
    }

    //draws the test prefs and no ads markers on top of the stage
    private void drawOverlay() {
        getBatch().begin();
        if(MainGame.showTestPrefs) {
            getBatch().draw(testPrefsTexture, 0, 900);
        }

        if(MainGame.showNoAds) {
            getBatch().draw(noAdsTexture, 100, 900);
        }

        getBatch().end();
    }

    private Texture noAdsTexture;

}

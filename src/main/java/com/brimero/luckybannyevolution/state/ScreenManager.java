/*
 * Switches between the game's screens, identified by ScreenId. setScreen sets the device
 * orientation or desktop window size from the world's shape, creates and builds the new screen,
 * hands it to the game, and only then disposes the previous one. requestScreen defers that work to
 * the render thread, and the constructor starts on the loading screen without a fade.
 */
package com.brimero.luckybannyevolution.state;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.screen.BaseScreen;
import com.brimero.luckybannyevolution.screen.LoadingScreen;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScreenManager {
    private ScreenId currentScreen;
    private MainGame game;

    //using enum for rapid development
    public enum ScreenId {
        LOADING,
        PLAY
    }


    //public ScreenManager contructor always show splash
    public ScreenManager(MainGame pGame) {
        game = pGame;
        // fade 0 shows the loading screen at full opacity from its first frame.
        setScreen(ScreenId.LOADING,0);
    }

    //Runs task on the render thread and show new screen from screenId
    public void requestScreen(final ScreenId screenId) {
        // postRunnable runs the switch at the start of a later frame, so a screen calling this
        // from its own update is not disposed while that update is still running.
        Gdx.app.postRunnable(
                new Runnable() {
                    @Override
                    public void run() {
                        setScreen(screenId,1);
                    }
                }
        );
    }


    //Unload old screen and load new screen
    public void setScreen(ScreenId screenId, int fade) {
        Screen previousScreen = game.getScreen();

        // A landscape world asks Android for orientation 0 and a portrait one for 1; on desktop
        // both branches size the window to 80% of the world, e.g. 600 by 1000 gives 480 by 800.
        if(MainGame.WIDTH>MainGame.HEIGHT) {
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                game.platformServices.setOrientation(0);
            }
            if (Gdx.app.getType() == Application.ApplicationType.Desktop) Gdx.graphics.setWindowedMode((int)(MainGame.WIDTH*0.8f),(int)(MainGame.HEIGHT*0.8f));
        } else {
            if((Gdx.app.getType() == Application.ApplicationType.Android)) {
                game.platformServices.setOrientation(1);
            }
            if (Gdx.app.getType() == Application.ApplicationType.Desktop) Gdx.graphics.setWindowedMode((int)(MainGame.WIDTH*0.8f),(int)(MainGame.HEIGHT*0.8f));
        }

        BaseScreen newScreen = createScreen(screenId);
        if (newScreen != null) {
            //fade in effects
            if(fade==1) {
                // The root starts transparent and fades in over 0.5 s; since actors inherit the
                // root's alpha, everything on the stage fades with it.
                newScreen.getRoot().getColor().a = 0.0f;
                newScreen.getRoot().addAction(Actions.fadeIn(0.5f, Interpolation.pow2In));
            }
            newScreen.game = game;
            // build runs before game.setScreen, so the screen is complete when show and resize are
            // called on it.
            newScreen.build();
            //set game screen screen to new screen
            game.setScreen(newScreen);

            currentScreen = screenId;
            GameUtils.getInstance().log("Screenmanager setScreen - " + screenId.toString());
        }
        //if there in any previous screen dispoese it
        if (previousScreen != null) {
            previousScreen.dispose();
            GameUtils.getInstance().log("Screenmanager dispoese previous screen");
        }
    }

    public void disposeCurrent() {
        // Disposes the screen but leaves it set as the game's current screen.
        game.getScreen().dispose();
    }

    //creates screen by screen id
    private BaseScreen createScreen(ScreenId screenId) {
        BaseScreen newScreen = null;
        switch (screenId) {
            case LOADING:
                newScreen = new LoadingScreen(game);
                break;
            case PLAY:
                newScreen = new PlayScreen(game);
                break;
        }
        return newScreen;
    }
}

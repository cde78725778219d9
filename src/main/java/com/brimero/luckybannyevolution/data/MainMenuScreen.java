/*
 * Builds a full-screen menu panel that starts hidden and hosts six dialog screens. The constructor
 * layers a tinted backdrop, a frame, a grid of buttons and then the dialogs, so the dialogs draw
 * above the buttons. Each button's release handler either opens one dialog or calls a platform
 * action, and each dialog's exit hook hides the whole menu. Callers open it through
 * setDialogVisible, forward pointer input through onTouchDown and onDrag, and route keys to
 * onBackPressed, which closes one layer per press.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.data.screens.AppsScreen;
import com.brimero.luckybannyevolution.data.screens.BookScreen;
import com.brimero.luckybannyevolution.data.screens.CreditsScreen;
import com.brimero.luckybannyevolution.data.screens.PetScreen;
import com.brimero.luckybannyevolution.data.screens.SettingsScreen;
import com.brimero.luckybannyevolution.data.screens.StatisticsScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MainMenuScreen extends Group {

    private GameConfig data = GameConfig.getInstance();

    private MainGame game;
    private GameUtils utils = GameUtils.getInstance();

    private SettingsScreen settingsDialog;
    private BookScreen chupediaDialog;
    private CreditsScreen creditsDialog;
    private AppsScreen moreAppsDialog;
    private PetScreen achievementsDialog;
    private StatisticsScreen statsDialog;

    /**
     * Empty hook called when the achievements dialog asks for help; an override of the menu
     * supplies the behaviour.
     */
    public void onAchievementHelp() {
    }

    /**
     * Empty hook called when the statistics dialog reports that its leaderboard is unavailable.
     */
    public void onSignInNeeded() {
    }

    public MainMenuScreen(final MainGame game) {
        this.game = game;
        // Stays hidden until setDialogVisible or setVisible(true) shows it.
        setVisible(false);

        // overlay
        addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.9f, 0.9f, 1f, 1f), game.assets.getRegion("white_rect")));

        // background frame
        addActor(new SpriteActor(16, 161, game.assets.getRegion("frame_big")));

        // interface
        SpriteActor logo = new SpriteActor(61, 789, game.assets.getRegion("frame_white"));
        addActor(logo);

        // buttons
        Group buttons = new Group();
        // The buttons share one group so a single offset moves the whole grid; setPosition(0, 38)
        // raises every button by 38 units.
        addActor(buttons);
        buttons.setPosition(0, 38);

        // settings
        PressableButton settings = new PressableButton(58, 600, game.assets.getRegion("button_menu_settings")) {

            @Override
            public void onRelease() {
                // settingsDialog is assigned further down the constructor. This works only because
                // the handler runs after construction; reading the field while the button is being
                // built would find null.
                settingsDialog.setVisible(true);
            }
        };
        buttons.addActor(settings);

        // achievements
        PressableButton achievements = new PressableButton(310, 600, game.assets.getRegion("button_achievements")) {

            @Override
            public void onRelease() {
                achievementsDialog.setVisible(true);
            }
        };
        buttons.addActor(achievements);

        // chupedia
        PressableButton chupedia = new PressableButton(48, 440, game.assets.getRegion("button_chupedia")) {

            @Override
            public void onRelease() {
                chupediaDialog.setVisible(true);
            }
        };
        buttons.addActor(chupedia);

        // more apps
        PressableButton moreApps = new PressableButton(310, 450, game.assets.getRegion("button_moreapps")) {

            @Override
            public void onRelease() {
                moreAppsDialog.setVisible(true);
            }
        };
        buttons.addActor(moreApps);

        // privacy
        PressableButton privacy = new PressableButton(58, 298, game.assets.getRegion("button_privacy")) {

            @Override
            public void onRelease() {
                // Opens an external page through the platform browser; the menu stays open.
                Gdx.net.openURI("http://pixelgrove.example/p/privacy.html");
            }
        };
        buttons.addActor(privacy);

        // stats
        PressableButton stats = new PressableButton(310, 298, game.assets.getRegion("buttons_stats")) {

            @Override
            public void onRelease() {
                statsDialog.setVisible(true);
            }
        };
        buttons.addActor(stats);

        // credits
        PressableButton credits = new PressableButton(58, 150, game.assets.getRegion("button_credits")) {

            @Override
            public void onRelease() {
                creditsDialog.setVisible(true);
            }
        };
        buttons.addActor(credits);

        // gdpr
        PressableButton gdpr = new PressableButton(310, 150, game.assets.getRegion("buttons_gdpr")) {

            @Override
            public void onRelease() {
                // Delegates to the platform service; nothing in the menu changes.
                game.platformServices.showConsentForm();
            }
        };
        buttons.addActor(gdpr);

        // exit button
        PressableButton backgroundExitButton = new PressableButton(478, 24, game.assets.getRegion("button_exit")) {

            @Override
            public void onRelease() {
                // Hides only this group. Each dialog keeps its own visible flag, so a dialog left
                // open shows again the next time the menu is shown.
                MainMenuScreen.this.setVisible(false);
            }
        };
        // Added to the screen rather than to the buttons group, so the 38-unit offset does not
        // apply to it.
        addActor(backgroundExitButton);

        // setting dialog
        settingsDialog = new SettingsScreen(game) {

            @Override
            public void onExit() {
                // Leaving a dialog hides the whole menu rather than returning to the button grid.
                MainMenuScreen.this.setVisible(false);
            }
        };
        // The dialogs are added after the buttons, so scene2d draws them on top and hit-tests them
        // first.
        addActor(settingsDialog);

        chupediaDialog = new BookScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.setVisible(false);
            }
        };
        addActor(chupediaDialog);

        creditsDialog = new CreditsScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.setVisible(false);
            }
        };
        addActor(creditsDialog);

        moreAppsDialog = new AppsScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.setVisible(false);
            }
        };
        addActor(moreAppsDialog);

        achievementsDialog = new PetScreen(game) {

            @Override
            public void showHelp() {
                // Forwards to the menu's own hook, so an override of the menu can supply the help
                // behaviour.
                onAchievementHelp();
            }

            @Override
            public void onExit() {
                MainMenuScreen.this.setVisible(false);
            }
        };
        addActor(achievementsDialog);

        // Has no onExit override, and setDialogVisible does not handle it.
        statsDialog = new StatisticsScreen(game) {

            @Override
            public void onLeaderboardUnavailable() {
                // Forwards to the menu's own hook, so an override of the menu decides what to do
                // about sign-in.
                onSignInNeeded();
            }
        };
        addActor(statsDialog);
    }

    /**
     * Shows or hides the menu together with the dialog chosen by dialogIndex: 0 settingsDialog, 1
     * chupediaDialog, 2 creditsDialog, 3 moreAppsDialog, 4 achievementsDialog. Any other index
     * changes only the menu and leaves every dialog's flag as it was, so setDialogVisible(true, 7)
     * shows the button grid along with any dialogs already visible.
     */
    public void setDialogVisible(boolean visible, int dialogIndex) {
        super.setVisible(visible);

        if (dialogIndex == 0)
            settingsDialog.setVisible(visible);
        if (dialogIndex == 1)
            chupediaDialog.setVisible(visible);
        if (dialogIndex == 2)
            creditsDialog.setVisible(visible);
        if (dialogIndex == 3)
            moreAppsDialog.setVisible(visible);
        if (dialogIndex == 4)
            achievementsDialog.setVisible(visible);
    }

    /**
     * Only these three dialogs receive touch-down and drag input.
     */
    public void onTouchDown(float x, float y) {
        chupediaDialog.onTouchDown(x, y);
        moreAppsDialog.onTouchDown(x, y);
        achievementsDialog.onTouchDown(x, y);
    }

    /**
     * Forwarded to the same three dialogs whether or not they, or the menu, are visible.
     */
    public void onDrag(float x, float y) {
        chupediaDialog.onDrag(x, y);
        moreAppsDialog.onDrag(x, y);
        achievementsDialog.onDrag(x, y);
    }

    /**
     * Ignores every key but BACK. Only the first visible dialog in the order checked is closed, so
     * two open dialogs need two presses, and with none open the menu itself hides. Closing a
     * dialog this way leaves the menu shown, unlike a dialog's exit hook.
     */
    public void onBackPressed(int keyCode) {
        if (keyCode == Input.Keys.BACK) {
            if (settingsDialog.isVisible()) {
                settingsDialog.setVisible(false);
            } else if (chupediaDialog.isVisible()) {
                chupediaDialog.setVisible(false);
            } else if (creditsDialog.isVisible()) {
                creditsDialog.setVisible(false);
            } else if (moreAppsDialog.isVisible()) {
                moreAppsDialog.setVisible(false);
            } else if (achievementsDialog.isVisible()) {
                achievementsDialog.setVisible(false);
            } else if (statsDialog.isVisible()) {
                statsDialog.setVisible(false);
            } else {
                setVisible(false);
            }
        }
    }
}

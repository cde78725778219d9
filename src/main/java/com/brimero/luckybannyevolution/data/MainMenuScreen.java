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
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.e;

/**
 * Menu group that starts hidden and holds the buttons and six dialogs. Its own visibility controls
 * whether any of them show.
 */
public class MainMenuScreen extends e {

    private GameConfig data = GameConfig.getInstance();

    private MainGame game;
    private GameUtils app = GameUtils.getInstance();

    private SettingsScreen settingsDialog;
    private BookScreen chupediaDialog;
    private CreditsScreen creditsDialog;
    private AppsScreen moreAppsDialog;
    private PetScreen achievementsDialog;
    private StatisticsScreen statsDialog;

    /**
     * Empty hook that achievementsDialog's showHelp routes to. Override it to react.
     */
    public void onAchievementsShown() {
    }

    /**
     * Empty hook that statsDialog's onLeaderboardUnavailable routes to.
     */
    public void onStatsShown() {
    }

    public MainMenuScreen(final MainGame game) {
        this.game = game;
        a_(false);

        // overlay
        a(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new com.badlogic.gdx.graphics.b(0.9f, 0.9f, 1f, 1f), game.assets.getRegion("white_rect")));

        // background frame
        a(new SpriteActor(16, 161, game.assets.getRegion("frame_big")));

        // interface
        SpriteActor logo = new SpriteActor(61, 789, game.assets.getRegion("frame_white"));
        a(logo);

        // buttons
        e buttons = new e();
        a((b_2) buttons);
        buttons.d(0, 38);

        // settings
        PressableButton settings = new PressableButton(58, 600, game.assets.getRegion("button_menu_settings")) {

            @Override
            public void onRelease() {
                // The dialog fields are assigned later in this constructor. That works because
                // these handlers only run on release, after construction has finished.
                settingsDialog.a_(true);
            }
        };
        buttons.a(settings);

        // achievements
        PressableButton achievements = new PressableButton(310, 600, game.assets.getRegion("button_achievements")) {

            @Override
            public void onRelease() {
                achievementsDialog.a_(true);
            }
        };
        buttons.a(achievements);

        // chupedia
        PressableButton chupedia = new PressableButton(48, 440, game.assets.getRegion("button_chupedia")) {

            @Override
            public void onRelease() {
                chupediaDialog.a_(true);
            }
        };
        buttons.a(chupedia);

        // more apps
        PressableButton moreApps = new PressableButton(310, 450, game.assets.getRegion("button_moreapps")) {

            @Override
            public void onRelease() {
                moreAppsDialog.a_(true);
            }
        };
        buttons.a(moreApps);

        // privacy
        PressableButton privacy = new PressableButton(58, 298, game.assets.getRegion("button_privacy")) {

            @Override
            public void onRelease() {
                Gdx.net.a("http://pixelgrove.example/p/privacy.html");
            }
        };
        buttons.a(privacy);

        // stats
        PressableButton stats = new PressableButton(310, 298, game.assets.getRegion("buttons_stats")) {

            @Override
            public void onRelease() {
                statsDialog.a_(true);
            }
        };
        buttons.a(stats);

        // credits
        PressableButton credits = new PressableButton(58, 150, game.assets.getRegion("button_credits")) {

            @Override
            public void onRelease() {
                creditsDialog.a_(true);
            }
        };
        buttons.a(credits);

        // gdpr
        PressableButton gdpr = new PressableButton(310, 150, game.assets.getRegion("buttons_gdpr")) {

            @Override
            public void onRelease() {
                game.platformServices.showConsentForm();
            }
        };
        buttons.a(gdpr);

        // exit button
        PressableButton backgroundExitButton = new PressableButton(478, 24, game.assets.getRegion("button_exit")) {

            @Override
            public void onRelease() {
                // Hides the whole menu, not just a dialog.
                MainMenuScreen.this.a_(false);
            }
        };
        a(backgroundExitButton);

        // setting dialog
        settingsDialog = new SettingsScreen(game) {

            // Leaving any dialog closes the whole menu. This is why the dialogs set the menu's
            // visibility rather than their own.
            @Override
            public void onExit() {
                MainMenuScreen.this.a_(false);
            }
        };
        a((b_2) settingsDialog);

        chupediaDialog = new BookScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.a_(false);
            }
        };
        a((b_2) chupediaDialog);

        creditsDialog = new CreditsScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.a_(false);
            }
        };
        a((b_2) creditsDialog);

        moreAppsDialog = new AppsScreen(game) {

            @Override
            public void onExit() {
                MainMenuScreen.this.a_(false);
            }
        };
        a((b_2) moreAppsDialog);

        achievementsDialog = new PetScreen(game) {

            @Override
            public void showHelp() {
                onAchievementsShown();
            }

            @Override
            public void onExit() {
                MainMenuScreen.this.a_(false);
            }
        };
        a((b_2) achievementsDialog);

        // Has no onExit override, and setDialogVisible does not handle it.
        statsDialog = new StatisticsScreen(game) {

            @Override
            public void onLeaderboardUnavailable() {
                onStatsShown();
            }
        };
        a((b_2) statsDialog);
    }

    /**
     * dialogIndex 0 to 4 maps to settings, chupedia, credits, more apps and achievements. Any
     * other value changes only the menu's visibility.
     */
    public void setDialogVisible(boolean visible, int dialogIndex) {
        // Sets the parent first so that a dialog shown below appears inside a visible menu.
        super.a_(visible);

        if (dialogIndex == 0)
            settingsDialog.a_(visible);
        if (dialogIndex == 1)
            chupediaDialog.a_(visible);
        if (dialogIndex == 2)
            creditsDialog.a_(visible);
        if (dialogIndex == 3)
            moreAppsDialog.a_(visible);
        if (dialogIndex == 4)
            achievementsDialog.a_(visible);
    }

    /**
     * Only these three dialogs receive drag and fling input.
     */
    public void onTouchDown(float originCameraX, float originCameraY) {
        chupediaDialog.dragBy(originCameraX, originCameraY);
        moreAppsDialog.dragBy(originCameraX, originCameraY);
        achievementsDialog.dragBy(originCameraX, originCameraY);
    }

    public void onTouchUp(float originCameraX, float originCameraY) {
        chupediaDialog.flingBy(originCameraX, originCameraY);
        moreAppsDialog.flingBy(originCameraX, originCameraY);
        achievementsDialog.flingBy(originCameraX, originCameraY);
    }

    public void onBackPressed(int keyCode) {
        // 4 is the back key
        if (keyCode == 4) {
            // Checks run in a fixed priority order, and only the first visible dialog closes. When
            // none is open, back closes the menu itself.
            if (settingsDialog.w()) {
                settingsDialog.a_(false);
            } else if (chupediaDialog.w()) {
                chupediaDialog.a_(false);
            } else if (creditsDialog.w()) {
                creditsDialog.a_(false);
            } else if (moreAppsDialog.w()) {
                moreAppsDialog.a_(false);
            } else if (achievementsDialog.w()) {
                achievementsDialog.a_(false);
            } else if (statsDialog.w()) {
                statsDialog.a_(false);
            } else {
                a_(false);
            }
        }
    }
}

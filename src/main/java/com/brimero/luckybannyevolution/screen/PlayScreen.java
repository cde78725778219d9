package com.brimero.luckybannyevolution.screen;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.popup.NewEvolutionDialog;
import com.brimero.luckybannyevolution.popup.RestoreDialog;
import com.brimero.luckybannyevolution.popup.SignInDialog;
import com.brimero.luckybannyevolution.popup.BunniesAdDialog;
import com.brimero.luckybannyevolution.popup.ResetProgressDialog;
import com.brimero.luckybannyevolution.popup.WatchVideoGemsDialog;
import com.brimero.luckybannyevolution.popup.WheelSpinDialog;
import com.brimero.luckybannyevolution.popup.BoosterReceivedDialog;
import com.brimero.luckybannyevolution.popup.CollectionDialog;
import com.brimero.luckybannyevolution.popup.WatchVideoBoosterDialog;
import com.brimero.luckybannyevolution.popup.RestartDialog;
import com.brimero.luckybannyevolution.popup.NoOffersDialog;
import com.brimero.luckybannyevolution.popup.RateDialog;
import com.brimero.luckybannyevolution.popup.QuitDialog;
import com.brimero.luckybannyevolution.popup.PurchasedDialog;
import com.brimero.luckybannyevolution.popup.UpdateDialog;
import com.brimero.luckybannyevolution.popup.PopupDialog;
import com.brimero.luckybannyevolution.data.BoostLevelIcons;
import com.brimero.luckybannyevolution.data.BoostShopPanel;
import com.brimero.luckybannyevolution.data.CoffeeMug;
import com.brimero.luckybannyevolution.data.PetShopPanel;
import com.brimero.luckybannyevolution.data.PetBoard;
import com.brimero.luckybannyevolution.data.TitanIcons;
import com.brimero.luckybannyevolution.data.GemShopPanel;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.data.MainMenuScreen;
import com.brimero.luckybannyevolution.data.WormholeScreen;
import com.brimero.luckybannyevolution.data.GameHud;
import com.brimero.luckybannyevolution.data.TitanShopPanel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PlayScreen extends BaseScreen {

    private BoostLevelIcons background;
    private GameHud controls;
    private CoffeeMug mug;
    private BoostShopPanel menu;
    private PetShopPanel inventory;
    private TitanShopPanel shop;
    private GemShopPanel toolbar;
    private MainMenuScreen dialog;
    private WormholeScreen endGamePanel;
    /**
     * This is static and not reset in build, so mug progress carries over when the screen is
     * rebuilt.
     */
    public static float mugTimer;
    public static float countdown = 0;

    public PetBoard board;
    public TitanIcons tapHandler;

    private GameConfig settings = GameConfig.getInstance();

    float secondTimer = 0;
    float flagTimer = 0;
    float idleTime = 0;

    CollectionDialog coinCollector;
    RestoreDialog hintButton;
    SignInDialog soundToggle;
    ResetProgressDialog helpPanel;
    NewEvolutionDialog rewardPanel;
    WatchVideoBoosterDialog shareButton;
    RestartDialog gameOverPanel;
    WatchVideoGemsDialog settingsPanel;
    NoOffersDialog adPanel;
    WheelSpinDialog optionsPanel;
    BoosterReceivedDialog storePanel;
    RateDialog tutorialPanel;
    BunniesAdDialog achievementPanel;
    QuitDialog quitButton;
    PurchasedDialog rateButton;
    UpdateDialog musicButton;

    public PlayScreen(MainGame game){
        super(game);
    }

    @Override
    public void build() {

        if(Gdx.app.getType() == ApplicationType.Android) {
            game.platformServices.resumeMusic();
        }

        game.audio.playBackground("audio/music_showbiz_by_brett_van_donsel.mp3");

        // The countdown is static and outlives screen instances, so each build starts with no
        // bonus time.
        countdown = 0;

        addActor(background = new BoostLevelIcons(game));
        background.showLevel(0);

        /*Pet stuff*/
        addActor(board = new PetBoard(game) {
            @Override
            public void onMergeDone() {
                GameSettings.barProgress++;
                controls.updateGemProgress();
            }

            @Override
            public void onHigherPet() {
                if(!GameSettings.titansDiscovered[0]) {
                // The callbacks in build use fields assigned further down, so none of them may
                // fire before build returns.
                addAction(Actions.sequence(Actions.delay(0.1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            rewardPanel.setVisible(true);
                        }
                    })));
                 }
                inventory.refreshRows();

                // On level 17, with titan 4 still undiscovered, the recreate button is enabled.
                if(game.progressTracker.getHighestEvolution() == 17 && !GameSettings.titansDiscovered[4]) {
                    controls.updateRecreateButton(true);
                }
            }
        });

        addActor(tapHandler = new TitanIcons(game));

        addActor(controls = new GameHud(game, background) {
            @Override
            public void onRecreate() {
                gameOverPanel.setVisible(true);
            }

            @Override
            public void refresh() {
                super.refresh();
                board.refreshPetStates();
                tapHandler.refreshTitans();
            }

            @Override
            public void onModeClick() {
                // Room 3 opens the titan shop instead of the pet inventory.
                if (GameSettings.currentRoom != 3) {
                    inventory.setVisible(true);
                } else {
                    shop.setVisible(true);
                }
            }

            @Override
            public void onBoostClick() {
                menu.setVisible(true);
            }

            @Override
            public void onShopClick() {
                toolbar.setVisible(true);
            }

            @Override
            public void onSettingsClick() {
                dialog.setVisible(true);
            }

            @Override
            public void onStarClick() {
                dialog.setDialogVisible(true, 4);
            }

            @Override
            public void onX2Click() {
                shareButton.setVisible(true);
            }

            @Override
            public void onGemBarComplete() {
            }

            @Override
            public void onWatchVideo() {
                settingsPanel.setVisible(true);
            }
        });

        addActor(mug = new CoffeeMug(game.assets.getRegion("coffee_mug"), board, game));
        addActor(menu = new BoostShopPanel(game));

        addActor(inventory = new PetShopPanel(game) {
            @Override
            public void onPetBought(int pet) {
                board.addPet(pet);
            }
        });

        addActor(shop = new TitanShopPanel(game));

        addActor(toolbar = new GemShopPanel(game) {
            @Override
            public void onClose() {
                // Other platforms always get the no-offers dialog. Android offers the gem video
                // only when a reward is ready.
                if(Gdx.app.getType() != ApplicationType.Android) {
                    adPanel.setVisible(true);
                }

                if(Gdx.app.getType() == ApplicationType.Android) {
                    if(game.platformServices.isSoundEnabled()) {
                        settingsPanel.setVisible(true);

                    }else {
                        adPanel.setVisible(true);
                    }
                }
            }
        });

        addActor(dialog = new MainMenuScreen(game){
            @Override
            public void onAchievementsShown() {
                achievementPanel.setVisible(true);
            }

            @Override
            public void onStatsShown() {
                soundToggle.setVisible(true);
            }
        });

        addActor(coinCollector = new CollectionDialog(game));
        addActor(soundToggle = new SignInDialog(game));
        addActor(hintButton = new RestoreDialog(game) {
            @Override
            public void onCancel() {
                // Cancel here opens the reset panel, and its return reopens this dialog, so the
                // two hand off to each other.
                helpPanel.setVisible(true);
            }

            @Override
            public void onRestore() {
                board.reloadPets();
            }
        });
        addActor(helpPanel = new ResetProgressDialog(game) {
            @Override
            public void onReturn() {
                hintButton.setVisible(true);
            }
        });
        addActor(rewardPanel = new NewEvolutionDialog(game){
            @Override
            public void onContinue() {
                // The rate prompt is offered only after levels 6 or 8 and only until the app is
                // rated.
                if((game.progressTracker.getHighestEvolution() == 6|| game.progressTracker.getHighestEvolution() == 8)
                        &&!GameSettings.appRated) {
                    tutorialPanel.setVisible(true);
                }
            }
        });
        addActor(shareButton = new WatchVideoBoosterDialog(game));
        addActor(gameOverPanel = new RestartDialog(game) {
            @Override
            public void onRestart() {
               // A restart moves on to the next level rather than replaying the current one.
               drawOverlay();
            }
        });
        addActor(settingsPanel = new WatchVideoGemsDialog(game));
        addActor(adPanel = new NoOffersDialog(game));
        addActor(optionsPanel = new WheelSpinDialog(game){
            @Override
            public void onSpinResult(int reward) {
                // The gem collect runs once per reward unit, so a reward of 3 gives three calls
                // and a reward of 0 gives none.
                addAction(Actions.repeat(reward, Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        controls.collectGem();
                    }
                }),Actions.delay(0.5f))));
            }
        });
        addActor(storePanel = new BoosterReceivedDialog(game){
            @Override
            public void onClose() {
                controls.playCoinCollect();
            }
        });
        addActor(tutorialPanel = new RateDialog(game));
        addActor(achievementPanel = new BunniesAdDialog(game));
        addActor(quitButton = new QuitDialog(game){
            @Override
            public void onConfirm() {
                Gdx.app.exit();
            }
        });
        addActor(rateButton = new PurchasedDialog(game));
        addActor(musicButton = new UpdateDialog(game));
        addActor(endGamePanel = new WormholeScreen
                (game));
    }

    @Override
    public void update(float delta) {

        // Either pending ad flag starts a shared timer. After more than 2 seconds both flags are
        // cleared together and, on Android, the banner is hidden again.
        if(MainGame.rewardAdPending || MainGame.interstitialPending) {
            flagTimer += delta;
            if (flagTimer > 2) {
                flagTimer = 0;
                MainGame.interstitialPending = false;
                MainGame.rewardAdPending = false;
                if(Gdx.app.getType() == ApplicationType.Android) {
                    game.platformServices.resumeMusic();
                }
            }
        }

        // The interval comes from upgrade row 2, indexed by booster level 2. That level must stay
        // a valid index into the row.
        float mugInterval = settings.upgradeValues[2][GameSettings.
                boosterLevels[2]];
        // The timer only runs while the mug is not full and has not yet passed the interval. A
        // full mug therefore freezes it at or below the interval, and refilling waits until the
        // mug has room again.
        if (mugTimer <= mugInterval && !mug.isActive()) {
            mugTimer += delta;
        }
        // The reset and fill happen in the same frame the timer crosses the interval. With an
        // interval of 10 and steps of 0.016, it goes from 9.992 to 10.008 and the mug fills at
        // once.
        if (mugTimer > mugInterval) {
            mugTimer = 0;
            mug.startMoving();
        }

        // The flag is cleared before the condition is tested, so each request is checked once even
        // when no popup appears.
        if (MainGame.splashDone) {
            MainGame.splashDone = false;
            // The popup needs strictly more than 5 coins and no premium, so exactly 5 coins shows
            // nothing.
            if (game.settings.calculateMoneyBoxCoins() > 5.0 && !MainGame.premiumActive) {
                coinCollector.setVisible(true);
            }
        }

        if (MainGame.savedGameFound) {
            MainGame.savedGameFound = false;
            // Both tests can pass in one frame; the first needs progress strictly above the goal,
            // the second allows equality but also needs the total above the level.
            if(game.platformServices.getLives() > game.progressTracker.countConsecutiveTitans()) {
                hintButton.setVisible(true);
            }
            if(game.platformServices.getLives() >= game.progressTracker.countConsecutiveTitans()
                    && game.platformServices.getLevel() > game.progressTracker.getHighestEvolution()) {
                hintButton.setVisible(true);
            }
        }

        // Resetting to 0 instead of subtracting 1 drops the leftover fraction, and income is added
        // at most once per frame.
        secondTimer  += Gdx.graphics.getDeltaTime();
        if (secondTimer  > 1) {
            secondTimer = 0;
            GameSettings.addCoins(game.progressTracker.calculateIncome());
        }

        // The countdown shrinks only while positive, so it may end slightly below zero, which
        // still counts as no bonus time.
        if (hasBonusTime()) {
            countdown -= Gdx.graphics.getDeltaTime();
        }

        if (MainGame.rewardPending) {
            MainGame.rewardPending = false;
            // Only kinds 0 and 1 open a dialog; any other kind just consumes the pending flag.
            if (MainGame.videoRewardType == 0) {
                optionsPanel.setVisible(true);
            }

            if (MainGame.videoRewardType == 1) {
                storePanel.setVisible(true);
            }
        }

        checkIdleHint();

        // One popup is shown however many titans were unlocked, then the count returns to 0.
        if(GameConfig.unlockedTitanCount > 0) {
            rateButton.setVisible(true);
            GameConfig.unlockedTitanCount = 0;
            if(Gdx.app.getType() == ApplicationType.Android) {
                game.platformServices.pauseMusic();
            }
        }

        if(Gdx.app.getType() == ApplicationType.Android) {
            // The threshold must be exceeded, not just reached, and the counter is reset only
            // here, on Android.
            if(MainGame.latestAppVersion > MainGame.platformOffset) {
                musicButton.setVisible(true);
                MainGame.latestAppVersion = 0;
            }
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // These calls receive the shared MainGame touch coordinates, not the screenX and screenY
        // parameters.
        board.dragPets(MainGame.touchX, MainGame.touchY);
        tapHandler.onDrag(MainGame.touchX, MainGame.touchY);
        mug.dragTo(MainGame.touchX, MainGame.touchY);
        menu.onDrag(MainGame.touchX, MainGame.touchY);
        inventory.onDrag(MainGame.touchX, MainGame.touchY);
        shop.onDrag(MainGame.touchX, MainGame.touchY);
        toolbar.onDrag(MainGame.touchX, MainGame.touchY);
        dialog.onDrag(MainGame.touchX, MainGame.touchY);
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    protected void onTouchDown(float x, float y) {
        menu.onTouchDown(MainGame.touchX, MainGame.touchY);
        inventory.onTouchDown(MainGame.touchX, MainGame.touchY);
        shop.onTouchDown(MainGame.touchX, MainGame.touchY);
        toolbar.onTouchDown(MainGame.touchX, MainGame.touchY);
        dialog.onTouchDown(MainGame.touchX, MainGame.touchY);
        // Every touch down counts as a tap, including touches that only scroll a panel.
        GameSettings.tapCount += 1L;
        super.onTouchDown(x, y);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Game, menu and common groups are unloaded after the base dispose.
        game.assets.unloadGameAssets();
        game.assets.unloadMenu();
        game.assets.unloadCommon();
        GameUtils.getInstance().log("dispose - PLAY SCREEN");
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {
            // The first open panel in this order takes the back key; the quit prompt appears only
            // when none is open.
            if (menu.isVisible()) {
                menu.onBackKey(keycode);
            }
            else if (inventory.isVisible()) {
                inventory.onBackPressed(keycode);
            }
            else if (shop.isVisible()) {
                shop.setVisible(false);
            }
            else if (toolbar.isVisible()) {
                toolbar.onBackPressed(keycode);
            }
            else if (dialog.isVisible()) {
                dialog.onBackPressed(keycode);
            }
            else {
                quitButton.setVisible(true);
            }
        }
        // Returning false leaves the key event unhandled for any later processor.
        return false;
    }

    // Advances to the next level and resets the board and panels
    private void drawOverlay() {
        // The level advances first so the reset and refresh calls below read the new level.
        game.progressTracker.resetProgress();
        board.resetPets();
        background.showLevel(3);
        controls.refresh();
        menu.refreshRows();
        endGamePanel.setVisible(true);
    }

    // Offers the x2 coin booster once after 30 seconds of play
    private void checkIdleHint() {
        // Nothing here resets the idle time, so it measures time since this screen was built,
        // capped once it reaches 30.
        if(!GameSettings.x2CoinBoostDialogShown &&
                !GameSettings.coinBoosterPurchased) {
            if (idleTime < 30) {
                idleTime  += Gdx.graphics.getDeltaTime();
            }
            if (idleTime >= 30 && !hasBonusTime()
                    && areMenusClosed() && !PopupDialog.popupVisible) {
            // The offer appears only on Android with a reward ready. Setting the shown flag makes
            // it a one-time offer, so other platforms never see it.
            if(Gdx.app.getType() == ApplicationType.Android) {
                if(game.platformServices.isSoundEnabled() &&
                        !GameSettings.coinBoosterPurchased) {
                    GameSettings.x2CoinBoostDialogShown = true;
                    shareButton.setVisible(true);
                    }
                }
            }
        }
    }

    private boolean hasBonusTime() {
        return countdown > 0;
    }

    private boolean areMenusClosed() {
        return !menu.isVisible() && !inventory.isVisible() && !toolbar.isVisible();
    }
}

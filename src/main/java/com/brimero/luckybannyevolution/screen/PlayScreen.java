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
import com.brimero.luckybannyevolution.data.InventoryPanel;
import com.brimero.luckybannyevolution.data.PetBoard;
import com.brimero.luckybannyevolution.data.TitanIcons;
import com.brimero.luckybannyevolution.data.ToolbarPanel;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.data.MainMenuScreen;
import com.brimero.luckybannyevolution.data.WormholeScreen;
import com.brimero.luckybannyevolution.data.GameHud;
import com.brimero.luckybannyevolution.data.TitanShopPanel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PlayScreen extends BaseScreen {

    private BoostLevelIcons background;
    private GameHud controls;
    private CoffeeMug mug;
    private BoostShopPanel menu;
    private InventoryPanel inventory;
    private TitanShopPanel shop;
    private ToolbarPanel toolbar;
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
            game.services.hideBanner();
        }

        game.music.loadMusic("audio/music_showbiz_by_john_sample.mp3");
        game.music.play();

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
                a(Actions.a(Actions.b(0.1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            rewardPanel.setShown(true);
                        }
                    })));
                 }
                inventory.refresh();

                // On level 17, with titan 4 still undiscovered, the recreate button is enabled.
                if(game.levelManager.getLevel() == 17 && !GameSettings.titansDiscovered[4]) {
                    controls.updateRecreateButton(true);
                }
            }
        });

        addActor(tapHandler = new TitanIcons(game));

        addActor(controls = new GameHud(game, background) {
            @Override
            public void onRecreate() {
                gameOverPanel.setShown(true);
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
                    inventory.setShown(true);
                } else {
                    shop.setShown(true);
                }
            }

            @Override
            public void onBoostClick() {
                menu.setShown(true);
            }

            @Override
            public void onShopClick() {
                toolbar.setShown(true);
            }

            @Override
            public void onSettingsClick() {
                dialog.setShown(true);
            }

            @Override
            public void onStarClick() {
                dialog.setDialogVisible(true, 4);
            }

            @Override
            public void onX2Click() {
                shareButton.setShown(true);
            }

            @Override
            public void onGemBarComplete() {
            }

            @Override
            public void onWatchVideo() {
                settingsPanel.setShown(true);
            }
        });

        addActor(mug = new CoffeeMug(game.assets.load("coffee_mug"), board, game));
        addActor(menu = new BoostShopPanel(game));

        addActor(inventory = new InventoryPanel(game) {
            @Override
            public void onPetSelected(int pet) {
                board.addPet(pet);
            }
        });

        addActor(shop = new TitanShopPanel(game));

        addActor(toolbar = new ToolbarPanel(game) {
            @Override
            public void onAdRequested() {
                // Other platforms always get the no-offers dialog. Android offers the gem video
                // only when a reward is ready.
                if(Gdx.app.getType() != ApplicationType.Android) {
                    adPanel.setShown(true);
                }

                if(Gdx.app.getType() == ApplicationType.Android) {
                    if(game.services.isRewardReady()) {
                        settingsPanel.setShown(true);

                    }else {
                        adPanel.setShown(true);
                    }
                }
            }
        });

        addActor(dialog = new MainMenuScreen(game){
            @Override
            public void onAchievementsShown() {
                achievementPanel.setShown(true);
            }

            @Override
            public void onStatsShown() {
                soundToggle.setShown(true);
            }
        });

        addActor(coinCollector = new CollectionDialog(game));
        addActor(soundToggle = new SignInDialog(game));
        addActor(hintButton = new RestoreDialog(game) {
            @Override
            public void onCancel() {
                // Cancel here opens the reset panel, and its return reopens this dialog, so the
                // two hand off to each other.
                helpPanel.setShown(true);
            }

            @Override
            public void onRestore() {
                board.reloadPets();
            }
        });
        addActor(helpPanel = new ResetProgressDialog(game) {
            @Override
            public void onReturn() {
                hintButton.setShown(true);
            }
        });
        addActor(rewardPanel = new NewEvolutionDialog(game){
            @Override
            public void onContinue() {
                // The rate prompt is offered only after levels 6 or 8 and only until the app is
                // rated.
                if((game.levelManager.getLevel() == 6|| game.levelManager.getLevel() == 8)
                        &&!GameSettings.appRated) {
                    tutorialPanel.setShown(true);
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
                a(Actions.repeat(reward, Actions.a(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        controls.collectGem();
                    }
                }),Actions.b(0.5f))));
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
                    game.services.hideBanner();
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
        if (mugTimer <= mugInterval && !mug.isFull()) {
            mugTimer += delta;
        }
        // The reset and fill happen in the same frame the timer crosses the interval. With an
        // interval of 10 and steps of 0.016, it goes from 9.992 to 10.008 and the mug fills at
        // once.
        if (mugTimer > mugInterval) {
            mugTimer = 0;
            mug.fillMug();
        }

        // The flag is cleared before the condition is tested, so each request is checked once even
        // when no popup appears.
        if (MainGame.coinPopupPending) {
            MainGame.coinPopupPending = false;
            // The popup needs strictly more than 5 coins and no premium, so exactly 5 coins shows
            // nothing.
            if (game.wallet.getCoins() > 5.0 && !MainGame.premiumActive) {
                coinCollector.setShown(true);
            }
        }

        if (MainGame.progressPopupPending) {
            MainGame.progressPopupPending = false;
            // Both tests can pass in one frame; the first needs progress strictly above the goal,
            // the second allows equality but also needs the total above the level.
            if(game.services.getProgress() > game.levelManager.getLevelGoal()) {
                hintButton.setShown(true);
            }
            if(game.services.getProgress() >= game.levelManager.getLevelGoal()
                    && game.services.getTotal() > game.levelManager.getLevel()) {
                hintButton.setShown(true);
            }
        }

        // Resetting to 0 instead of subtracting 1 drops the leftover fraction, and income is added
        // at most once per frame.
        secondTimer  += Gdx.graphics.f();
        if (secondTimer  > 1) {
            secondTimer = 0;
            GameSettings.addCoins(game.levelManager.getIncome());
        }

        // The countdown shrinks only while positive, so it may end slightly below zero, which
        // still counts as no bonus time.
        if (hasBonusTime()) {
            countdown -= Gdx.graphics.f();
        }

        if (MainGame.dialogPending) {
            MainGame.dialogPending = false;
            // Only kinds 0 and 1 open a dialog; any other kind just consumes the pending flag.
            if (MainGame.dialogKind == 0) {
                optionsPanel.setShown(true);
            }

            if (MainGame.dialogKind == 1) {
                storePanel.setShown(true);
            }
        }

        checkIdleHint();

        // One popup is shown however many titans were unlocked, then the count returns to 0.
        if(GameConfig.unlockedTitanCount > 0) {
            rateButton.setShown(true);
            GameConfig.unlockedTitanCount = 0;
            if(Gdx.app.getType() == ApplicationType.Android) {
                game.services.showBanner();
            }
        }

        if(Gdx.app.getType() == ApplicationType.Android) {
            // The threshold must be exceeded, not just reached, and the counter is reset only
            // here, on Android.
            if(MainGame.rewardCounter > MainGame.rewardThreshold) {
                musicButton.setShown(true);
                MainGame.rewardCounter = 0;
            }
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // These calls receive the shared MainGame touch coordinates, not the screenX and screenY
        // parameters.
        board.dragPets(MainGame.touchX, MainGame.touchY);
        tapHandler.onDrag(MainGame.touchX, MainGame.touchY);
        mug.onDrag(MainGame.touchX, MainGame.touchY);
        menu.flingBy(MainGame.touchX, MainGame.touchY);
        inventory.flingBy(MainGame.touchX, MainGame.touchY);
        shop.onFling(MainGame.touchX, MainGame.touchY);
        toolbar.onFling(MainGame.touchX, MainGame.touchY);
        dialog.onTouchUp(MainGame.touchX, MainGame.touchY);
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    protected void onTouchDown(float x, float y) {
        menu.scrollBy(MainGame.touchX, MainGame.touchY);
        inventory.scrollBy(MainGame.touchX, MainGame.touchY);
        shop.onDrag(MainGame.touchX, MainGame.touchY);
        toolbar.onDrag(MainGame.touchX, MainGame.touchY);
        dialog.onTouchDown(MainGame.touchX, MainGame.touchY);
        // Every touch down counts as a tap, including touches that only scroll a panel.
        GameSettings.tapCount += 1L;
        super.onTouchDown(x, y);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Texture, sound and font groups are unloaded after the base dispose.
        game.assets.unloadTextures();
        game.assets.unloadSounds();
        game.assets.unloadFonts();
        GameUtils.getInstance().log("dispose - PLAY SCREEN");
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 is the Android back key
        if(keycode == 4) {
            // The first open panel in this order takes the back key; the quit prompt appears only
            // when none is open.
            if (menu.isOpen()) {
                menu.onBackKey(keycode);
            }
            else if (inventory.isOpen()) {
                inventory.onBackKey(keycode);
            }
            else if (inventory.isOpen()) {
                inventory.onBackKey(keycode);
            }
            else if (toolbar.isOpen()) {
                toolbar.onBackKey(keycode);
            }
            else if (dialog.isOpen()) {
                dialog.onBackPressed(keycode);
            }
            else {
                quitButton.setShown(true);
            }
        }
        // Returning false leaves the key event unhandled for any later processor.
        return false;
    }

    // Advances to the next level and resets the board and panels
    private void drawOverlay() {
        // The level advances first so the reset and refresh calls below read the new level.
        game.levelManager.nextLevel();
        board.resetPets();
        background.showLevel(3);
        controls.refresh();
        menu.refreshRows();
        endGamePanel.setShown(true);
    }

    // Offers the x2 coin booster once after 30 seconds of play
    private void checkIdleHint() {
        // Nothing here resets the idle time, so it measures time since this screen was built,
        // capped once it reaches 30.
        if(!GameSettings.x2CoinBoostDialogShown &&
                !GameSettings.coinBoosterPurchased) {
            if (idleTime < 30) {
                idleTime  += Gdx.graphics.f();
            }
            if (idleTime >= 30 && !hasBonusTime()
                    && areMenusClosed() && !PopupDialog.popupVisible) {
            // The offer appears only on Android with a reward ready. Setting the shown flag makes
            // it a one-time offer, so other platforms never see it.
            if(Gdx.app.getType() == ApplicationType.Android) {
                if(game.services.isRewardReady() &&
                        !GameSettings.coinBoosterPurchased) {
                    GameSettings.x2CoinBoostDialogShown = true;
                    shareButton.setShown(true);
                    }
                }
            }
        }
    }

    private boolean hasBonusTime() {
        return countdown > 0;
    }

    private boolean areMenusClosed() {
        return !menu.isOpen() && !inventory.isOpen() && !toolbar.isOpen();
    }
}

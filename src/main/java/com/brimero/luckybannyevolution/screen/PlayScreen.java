/*
 * Builds and runs the main gameplay screen: build stacks the level background, pet board, titan
 * icons, HUD, coffee mug, four shop panels, main menu, every popup dialog and the wormhole as
 * actors, using anonymous subclasses so that an event on one actor opens or refreshes another.
 * update runs each frame and polls static flags on MainGame and GameConfig that are set elsewhere;
 * it clears each flag after acting on it, so every signal is handled once. Touch and back-key
 * input are forwarded to the panels using the shared MainGame.touchX/touchY coordinates rather
 * than the raw screen ones.
 */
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
    private BoostShopPanel boostShop;
    private PetShopPanel petShop;
    private TitanShopPanel titanShop;
    private GemShopPanel gemShop;
    private MainMenuScreen mainMenu;
    private WormholeScreen wormhole;
    /**
     * Seconds counted toward the next coffee mug run; it is static, so the count carries over to a
     * new PlayScreen instance.
     */
    public static float mugTimer;
    /**
     * Remaining bonus time in seconds; build resets it to 0 and update lowers it only while it is
     * above 0.
     */
    public static float countdown = 0;

    public PetBoard board;
    public TitanIcons titanIcons;

    private GameConfig config = GameConfig.getInstance();

    /**
     * Seconds since income was last paid; passive income is added each time it passes 1.
     */
    float secondTimer = 0;
    /**
     * Time that either ad flag has stayed set; after 2 seconds both flags are forced off.
     */
    float flagTimer = 0;
    /**
     * Play time counted toward the 30-second x2 booster hint; it stops growing once it reaches 30.
     */
    float idleTime = 0;

    /**
     * All dialogs are assigned inside build, and callbacks written above some of those assignments
     * use them, so these callbacks depend on firing only after build has returned.
     */
    CollectionDialog collectionDialog;
    RestoreDialog restoreDialog;
    SignInDialog signInDialog;
    ResetProgressDialog resetProgressDialog;
    NewEvolutionDialog newEvolutionDialog;
    WatchVideoBoosterDialog watchVideoBoosterDialog;
    RestartDialog restartDialog;
    WatchVideoGemsDialog watchVideoGemsDialog;
    NoOffersDialog noOffersDialog;
    WheelSpinDialog wheelSpinDialog;
    BoosterReceivedDialog boosterReceivedDialog;
    RateDialog rateDialog;
    BunniesAdDialog bunniesAdDialog;
    QuitDialog quitDialog;
    PurchasedDialog purchasedDialog;
    UpdateDialog updateDialog;

    public PlayScreen(MainGame game){
        super(game);
    }

    @Override
    public void build() {

        if(Gdx.app.getType() == ApplicationType.Android) {
            game.platformServices.hideBanner();
        }

        game.audio.playBackground("audio/music_showbiz_by_brett_van_donsel.mp3");

        // Cleared so that no bonus time from an earlier session keeps hasBonusTime true on a fresh
        // screen.
        countdown = 0;

        addActor(background = new BoostLevelIcons(game));
        background.showLevel(0);

        /*Pet stuff*/
        addActor(board = new PetBoard(game) {
            @Override
            public void onMergeDone() {
                // Each merge adds one step to the gem bar, and the HUD then redraws its progress.
                GameSettings.barProgress++;
                controls.updateGemProgress();
            }

            @Override
            public void onHigherPet() {
                // While the first titan is undiscovered, a new higher pet opens the evolution
                // dialog after a 0.1 second delay run as an action on this screen.
                if(!GameSettings.titansDiscovered[0]) {
                addAction(Actions.sequence(Actions.delay(0.1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            newEvolutionDialog.setVisible(true);
                        }
                    })));
                 }
                petShop.refreshRows();

                // Reaching evolution 17 before the fifth titan (index 4) is discovered turns on
                // the HUD's recreate button.
                if(game.progressTracker.getHighestEvolution() == 17 && !GameSettings.titansDiscovered[4]) {
                    controls.updateRecreateButton(true);
                }
            }
        });

        addActor(titanIcons = new TitanIcons(game));

        addActor(controls = new GameHud(game, background) {
            @Override
            public void onRecreate() {
                restartDialog.setVisible(true);
            }

            @Override
            public void refresh() {
                // The base HUD refresh runs first, then the board and titan icons are refreshed
                // with it; recreateWorld relies on this chain.
                super.refresh();
                board.refreshPetStates();
                titanIcons.refreshTitans();
            }

            @Override
            public void onModeClick() {
                // Room 3 uses the titan shop; every other room uses the pet shop.
                if (GameSettings.currentRoom != 3) {
                    petShop.setVisible(true);
                } else {
                    titanShop.setVisible(true);
                }
            }

            @Override
            public void onBoostClick() {
                boostShop.setVisible(true);
            }

            @Override
            public void onShopClick() {
                gemShop.setVisible(true);
            }

            @Override
            public void onSettingsClick() {
                mainMenu.setVisible(true);
            }

            @Override
            public void onStarClick() {
                mainMenu.setDialogVisible(true, 4);
            }

            @Override
            public void onX2Click() {
                watchVideoBoosterDialog.setVisible(true);
            }

            @Override
            public void onGemBarComplete() {
            }

            @Override
            public void onWatchVideo() {
                watchVideoGemsDialog.setVisible(true);
            }
        });

        addActor(mug = new CoffeeMug(game.assets.getRegion("coffee_mug"), board, game));
        addActor(boostShop = new BoostShopPanel(game));

        addActor(petShop = new PetShopPanel(game) {
            @Override
            public void onPetBought(int pet) {
                board.addPet(pet);
            }
        });

        addActor(titanShop = new TitanShopPanel(game));

        addActor(gemShop = new GemShopPanel(game) {
            @Override
            public void onFreeDiamond() {
                // Off Android the free-diamond offer always shows the no-offers dialog; on Android
                // it depends on whether a rewarded video is ready.
                if(Gdx.app.getType() != ApplicationType.Android) {
                    noOffersDialog.setVisible(true);
                }

                if(Gdx.app.getType() == ApplicationType.Android) {
                    if(game.platformServices.isRewardedVideoAvailable()) {
                        watchVideoGemsDialog.setVisible(true);

                    }else {
                        noOffersDialog.setVisible(true);
                    }
                }
            }
        });

        addActor(mainMenu = new MainMenuScreen(game){
            @Override
            public void onAchievementHelp() {
                bunniesAdDialog.setVisible(true);
            }

            @Override
            public void onSignInNeeded() {
                signInDialog.setVisible(true);
            }
        });

        addActor(collectionDialog = new CollectionDialog(game));
        addActor(signInDialog = new SignInDialog(game));
        addActor(restoreDialog = new RestoreDialog(game) {
            @Override
            public void onCancel() {
                resetProgressDialog.setVisible(true);
            }

            @Override
            public void onRestore() {
                board.reloadPets();
            }
        });
        addActor(resetProgressDialog = new ResetProgressDialog(game) {
            @Override
            public void onReturn() {
                restoreDialog.setVisible(true);
            }
        });
        addActor(newEvolutionDialog = new NewEvolutionDialog(game){
            @Override
            public void onContinue() {
                // The rate prompt is offered only when the highest evolution is exactly 6 or 8 and
                // the app is not marked as rated.
                if((game.progressTracker.getHighestEvolution() == 6|| game.progressTracker.getHighestEvolution() == 8)
                        &&!GameSettings.appRated) {
                    rateDialog.setVisible(true);
                }
            }
        });
        addActor(watchVideoBoosterDialog = new WatchVideoBoosterDialog(game));
        addActor(restartDialog = new RestartDialog(game) {
            @Override
            public void onRestart() {
               recreateWorld();
            }
        });
        addActor(watchVideoGemsDialog = new WatchVideoGemsDialog(game));
        addActor(noOffersDialog = new NoOffersDialog(game));
        addActor(wheelSpinDialog = new WheelSpinDialog(game){
            @Override
            public void onSpinResult(int reward) {
                // Grants one gem per reward unit, spaced 0.5 seconds apart; for a reward of 3,
                // collectGem runs three times over about 1.5 seconds.
                addAction(Actions.repeat(reward, Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        controls.collectGem();
                    }
                }),Actions.delay(0.5f))));
            }
        });
        addActor(boosterReceivedDialog = new BoosterReceivedDialog(game){
            @Override
            public void onClose() {
                controls.playCoinCollect();
            }
        });
        addActor(rateDialog = new RateDialog(game));
        addActor(bunniesAdDialog = new BunniesAdDialog(game));
        addActor(quitDialog = new QuitDialog(game){
            @Override
            public void onConfirm() {
                Gdx.app.exit();
            }
        });
        addActor(purchasedDialog = new PurchasedDialog(game));
        addActor(updateDialog = new UpdateDialog(game));
        addActor(wormhole = new WormholeScreen
                (game));
    }

    @Override
    public void update(float delta) {

        // With a flag set and frames at 1/60 s, flagTimer passes 2 after about 121 frames; both
        // flags are then cleared and, on Android, the banner is hidden again.
        if(MainGame.rewardAdPending || MainGame.interstitialPending) {
            flagTimer += delta;
            if (flagTimer > 2) {
                flagTimer = 0;
                MainGame.interstitialPending = false;
                MainGame.rewardAdPending = false;
                if(Gdx.app.getType() == ApplicationType.Android) {
                    game.platformServices.hideBanner();
                }
            }
        }

        // The mug interval is read from upgrade table row 2 at the current level of booster 2.
        float mugInterval = config.upgradeValues[2][GameSettings.
                boosterLevels[2]];
        // The timer runs only while the mug is idle; once it passes the interval it is reset and
        // the mug starts moving, so with an interval of 20 the mug starts about 20 seconds after
        // it last became idle.
        if (mugTimer <= mugInterval && !mug.isActive()) {
            mugTimer += delta;
        }
        if (mugTimer > mugInterval) {
            mugTimer = 0;
            mug.startMoving();
        }

        // One-shot signal after the splash: the collection dialog opens only if the money box
        // holds more than 5 coins and premium is not active.
        if (MainGame.splashDone) {
            MainGame.splashDone = false;
            if (game.settings.calculateMoneyBoxCoins() > 5.0 && !MainGame.premiumActive) {
                collectionDialog.setVisible(true);
            }
        }

        if (MainGame.savedGameFound) {
            MainGame.savedGameFound = false;
            // Restore is offered when the saved game has more consecutive titans, or at least as
            // many titans and a higher evolution; for example, saved titans 2, local 2, saved
            // evolution 10, local 8 matches the second test.
            if(game.platformServices.getSavedTitans() > game.progressTracker.countConsecutiveTitans()) {
                restoreDialog.setVisible(true);
            }
            if(game.platformServices.getSavedTitans() >= game.progressTracker.countConsecutiveTitans()
                    && game.platformServices.getSavedEvolution() > game.progressTracker.getHighestEvolution()) {
                restoreDialog.setVisible(true);
            }
        }

        // This timer reads Gdx.graphics.getDeltaTime; on passing 1 second it resets to 0 instead
        // of subtracting 1, then adds one second's income.
        secondTimer  += Gdx.graphics.getDeltaTime();
        if (secondTimer  > 1) {
            secondTimer = 0;
            GameSettings.addCoins(game.progressTracker.calculateIncome());
        }

        // The last decrement can leave countdown slightly below 0, which hasBonusTime treats the
        // same as no bonus time.
        if (hasBonusTime()) {
            countdown -= Gdx.graphics.getDeltaTime();
        }

        // Reward type 0 opens the wheel spin and type 1 the booster dialog; any other type clears
        // the flag without showing anything.
        if (MainGame.rewardPending) {
            MainGame.rewardPending = false;
            if (MainGame.videoRewardType == 0) {
                wheelSpinDialog.setVisible(true);
            }

            if (MainGame.videoRewardType == 1) {
                boosterReceivedDialog.setVisible(true);
            }
        }

        checkIdleHint();

        // A completed purchase shows its popup once, then the purchase type returns to 0.
        if(GameConfig.purchaseType > 0) {
            purchasedDialog.setVisible(true);
            GameConfig.purchaseType = 0;
            if(Gdx.app.getType() == ApplicationType.Android) {
                game.platformServices.showBanner();
            }
        }

        if(Gdx.app.getType() == ApplicationType.Android) {
            // Setting latestAppVersion to 0 keeps the update dialog from reopening on the
            // following frames.
            if(MainGame.latestAppVersion > MainGame.installedVersion) {
                updateDialog.setVisible(true);
                MainGame.latestAppVersion = 0;
            }
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Each handler receives the shared touch coordinates, not screenX and screenY, before the
        // base handling runs.
        board.dragPets(MainGame.touchX, MainGame.touchY);
        titanIcons.onDrag(MainGame.touchX, MainGame.touchY);
        mug.dragTo(MainGame.touchX, MainGame.touchY);
        boostShop.onDrag(MainGame.touchX, MainGame.touchY);
        petShop.onDrag(MainGame.touchX, MainGame.touchY);
        titanShop.onDrag(MainGame.touchX, MainGame.touchY);
        gemShop.onDrag(MainGame.touchX, MainGame.touchY);
        mainMenu.onDrag(MainGame.touchX, MainGame.touchY);
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    protected void onTouchDown(float x, float y) {
        // The shop panels and main menu see the touch first, and only then is the tap counted and
        // the base handling called.
        boostShop.onTouchDown(MainGame.touchX, MainGame.touchY);
        petShop.onTouchDown(MainGame.touchX, MainGame.touchY);
        titanShop.onTouchDown(MainGame.touchX, MainGame.touchY);
        gemShop.onTouchDown(MainGame.touchX, MainGame.touchY);
        mainMenu.onTouchDown(MainGame.touchX, MainGame.touchY);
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
        // Back closes the first visible panel in the fixed order boost, pet, titan, gem, main
        // menu; the titan shop is just hidden, and with nothing open the quit dialog appears. The
        // method returns false whatever the key.
        if(keycode == Input.Keys.BACK) {
            if (boostShop.isVisible()) {
                boostShop.onBackKey(keycode);
            }
            else if (petShop.isVisible()) {
                petShop.onBackPressed(keycode);
            }
            else if (titanShop.isVisible()) {
                titanShop.setVisible(false);
            }
            else if (gemShop.isVisible()) {
                gemShop.onBackPressed(keycode);
            }
            else if (mainMenu.isVisible()) {
                mainMenu.onBackPressed(keycode);
            }
            else {
                quitDialog.setVisible(true);
            }
        }
        return false;
    }

    // Advances to the next level and resets the board and panels
    private void recreateWorld() {
        // Progress and pets are reset before the HUD refresh, so the refresh, which through the
        // override also refreshes the board and titans, shows the reset state; the wormhole is
        // shown last, over the rebuilt world.
        game.progressTracker.resetProgress();
        board.resetPets();
        background.showLevel(3);
        controls.refresh();
        boostShop.refreshRows();
        wormhole.setVisible(true);
    }

    // Offers the x2 coin booster once after 30 seconds of play
    private void checkIdleHint() {
        // Once the dialog has been shown or the booster bought, the whole check is skipped for
        // good.
        if(!GameSettings.x2CoinBoostDialogShown &&
                !GameSettings.coinBoosterPurchased) {
            if (idleTime < 30) {
                idleTime  += Gdx.graphics.getDeltaTime();
            }
            // After 30 seconds the offer waits for a frame with no bonus time, the boost, pet and
            // gem panels closed and no popup visible; off Android, or with no rewarded video
            // ready, it is retried on every frame and never shown.
            if (idleTime >= 30 && !hasBonusTime()
                    && areMenusClosed() && !PopupDialog.popupVisible) {
            if(Gdx.app.getType() == ApplicationType.Android) {
                if(game.platformServices.isRewardedVideoAvailable() &&
                        !GameSettings.coinBoosterPurchased) {
                    GameSettings.x2CoinBoostDialogShown = true;
                    watchVideoBoosterDialog.setVisible(true);
                    }
                }
            }
        }
    }

    private boolean hasBonusTime() {
        return countdown > 0;
    }

    private boolean areMenusClosed() {
        // Only the boost, pet and gem panels are checked; the titan shop and main menu do not
        // count here.
        return !boostShop.isVisible() && !petShop.isVisible() && !gemShop.isVisible();
    }
}

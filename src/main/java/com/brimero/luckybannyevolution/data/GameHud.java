/*
 * Builds the play-screen HUD as one scene2d Group and keeps it in step with static game state. The
 * constructor lays out masked icon fills, toolbar buttons, a room selector with rotating rays, and
 * coin, income and gem displays. Room buttons write GameSettings.currentRoom and call refresh();
 * the other buttons call overridable hooks. act() redraws three icon fills every frame from timers
 * in PetBoard and PlayScreen, and every half second it re-reads coins, gems, room unlocks, the
 * star, the booster and the video buttons. Once the gem bar reaches its capacity, animateGemBar
 * shakes the bar, resets the progress and then calls collectGem.
 */
package com.brimero.luckybannyevolution.data;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.MaskedImage;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.drag.ToggleButton;
import com.brimero.luckybannyevolution.screen.PlayScreen;
import com.brimero.luckybannyevolution.state.GameSettings;

/**
 * HUD group for the play screen. Most state comes from static GameSettings and PlayScreen fields
 * and is re-applied in act(float) every half second, so changes made elsewhere show up with up to
 * 0.5 s delay. The on...Click hooks are empty here and do nothing unless a subclass overrides
 * them.
 */
public class GameHud extends Group {

    // ---------- Icon fill masks ----------
    private MaskedImage eggMask;
    /**
     * Filled from PlayScreen.mugTimer against row 2 of upgradeTable. It sits under the
     * button_round and cofee_bean sprites placed at the same spot.
     */
    private MaskedImage roundMask;
    /**
     * Filled from PetBoard.magnetTimer against row 5 of upgradeTable.
     */
    private MaskedImage magnetMask;

    /**
     * Rows are indexed by booster and columns by GameSettings.boosterLevels. Rows 0, 2 and 5 are
     * read as timer intervals for the icon fills, and row 3 is read as the gem bar capacity.
     */
    GameConfig upgradeTable;

    // ---------- Top bar ----------
    private PressableButton modeButton;
    private SpriteActor modeLabel;

    // ---------- Boost button ----------
    private PressableButton boostButton;

    // ---------- Star achievement ----------
    private PressableButton starButton;
    /**
     * Overwritten on each pass of the star loop in act, so after a refresh it holds only the
     * result for the last index checked.
     */
    private boolean starVisible;

    private LabeledButton recreateButton;

    // ---------- X2 coins booster ----------
    private PressableButton x2Button;

    // ---------- Watch video for gem ----------
    private PressableButton watchVideoButton;

    // ---------- Level selector room buttons ----------
    private PressableButton level0Button;
    private PressableButton level1Button;
    private PressableButton level2Button;
    private PressableButton level3Button;
    private SpriteActor levelSelector;
    private RaysEffect primaryRays;
    private RaysEffect secondaryRays;

    // ---------- Gem progress bar ----------
    private Group progressGroup;
    private SpriteActor progressFill;
    /**
     * Set at the start of animateGemBar and cleared in its final Runnable. While it is set,
     * updateGemProgress cannot start a second completion animation.
     */
    private boolean gemBarDone;

    // ---------- Coins labels ----------
    private Label coinsLabel;
    private Label coinsPerSecLabel;
    private TextLabel bonusLabel;

    // ---------- X2 coins icon (shown during booster) ----------
    private SpriteActor x2CoinsIcon;

    // ---------- Gem counter ----------
    private PressableButton gemButton;
    /**
     * Kept horizontally centred on x = 500 by updateGemsLabel, because its width changes with the
     * digit count.
     */
    private TextLabel gemsLabel;

    // ---------- Red notification dot ----------
    private SpriteActor redNotification;

    // ---------- State ----------
    private int pendingLevel;          // which level panel is waiting for user attention
    /**
     * Sums frame deltas so that the heavier state refresh in act runs about twice a second rather
     * than every frame.
     */
    private float refreshTimer = 0f;

    // ---------- References ----------
    MainGame game;
    GameUtils utils;
    /**
     * Receives showLevel(index) from the room buttons before GameSettings.currentRoom is changed.
     */
    private BoostLevelIcons levelListener;

    // ---------- Inner classes ----------

    private class RaysEffect extends SpriteActor {
        /**
         * The direction argument sets the sense of rotation: +1 and -1 make the two overlaid ray
         * layers spin against each other. The rotation is repeated forever, so the rays keep
         * turning even while hidden.
         */
        public RaysEffect(int x, int y, float scale, Color color, int direction, boolean shaking) {
            super(x, y, game.assets.getRegion("rays_small"), shaking);
            setScale(scale);
            setOrigin(Align.center);
            setColor(color);
            addAction(Actions.repeat(RepeatAction.FOREVER,
                    Actions.rotateBy(0.2f * direction, 0.01f)));
        }
    }


    /**
     * Builds all HUD elements. The hudListener is notified when a level
     * button is pressed in the room selector.
     */
    public GameHud(MainGame game, BoostLevelIcons hudListener) {
        // game must be assigned before primaryRays is built, because RaysEffect reads the outer
        // game field for its texture.
        upgradeTable = GameConfig.getInstance();
        utils = GameUtils.getInstance();
        this.levelListener = hudListener;
        this.game = game;

        // Icons filled through masks
        eggMask = new MaskedImage(15, 704, 63, 35,
                game.assets.getRegion("rect_white"),
                game.assets.getRegion("mask_egg"));
        // Added before the static icons, so scene2d draws the masks first and the icons cover
        // them. act later resizes each mask's height between 0 and 80.
        addActor(eggMask);
        eggMask.setColor(1f, 1f, 1f, 1f);

        roundMask = new MaskedImage(4, 603, 83, 50,
                game.assets.getRegion("rect_white"),
                game.assets.getRegion("mask_round"));
        addActor(roundMask);
        roundMask.setColor(0.81f, 0.60f, 0.43f, 1f);

        magnetMask = new MaskedImage(4, 509, 83, 30,
                game.assets.getRegion("rect_white"),
                game.assets.getRegion("mask_round"));
        addActor(magnetMask);
        magnetMask.setColor(1f, 0.6f, 0.6f, 1f);

        // Static icons (drawn over the masks)
        addActor(new SpriteActor(15f, 704f, game.assets.getRegion("eag_icon")));
        addActor(new SpriteActor(4f, 603f, game.assets.getRegion("button_round")));
        addActor(new SpriteActor(24f, 527f, game.assets.getRegion("magnet_icon")));
        addActor(new SpriteActor(4f, 509f, game.assets.getRegion("button_round")));
        addActor(new SpriteActor(28f, 627f, game.assets.getRegion("cofee_bean")));

        // Recreate world button (titans room only)
        recreateButton = new LabeledButton(138f, 192f, "Recreate World",
                game.assets.getRegion("recreate_button"), game.assets.font, Color.BLACK) {
            @Override
            public void onClick() {
                // The pulse started by updateRecreateButton(true) is stopped and the scale reset
                // after the hook runs.
                onRecreate();
                updateRecreateButton(false);
            }
        };
        addActor(recreateButton);
        // Shown only in room 3 when at least one pet of evolution index 17 exists. refresh() also
        // requires titansDiscovered[4] to be false.
        recreateButton.setVisible(GameSettings.currentRoom == 3
                && GameSettings.petsCountByEvolution[17] > 0);
        recreateButton.setOrigin(Align.center);

        // Magnet toggle
        addActor(new ToggleButton(21f, 480f,
                game.assets.getRegion("mag_on"), game.assets.getRegion("mag_off"),
                GameSettings.magnetActive) {
            @Override
            public void onToggleOn() {
                GameSettings.magnetActive = true;
            }
            @Override
            public void onToggleOff() {
                GameSettings.magnetActive = false;
            }
        });

        // Bottom toolbar background
        addActor(new SpriteActor(0f, 0f, game.assets.getRegion("layer_bottom")));

        // Mode button (chu / titan depending on room)
        modeButton = new PressableButton(24f, 10f,
                GameSettings.currentRoom == 3
                        ? game.assets.getRegion("button_titan")
                        : game.assets.getRegion("button_chu")) {
            @Override
            public void onRelease() {
                onModeClick();
            }
        };
        addActor(modeButton);

        modeLabel = new SpriteActor(35f, 2f,
                GameSettings.currentRoom == 3
                        ? game.assets.getRegion("label_titans")
                        : game.assets.getRegion("label_chu"));
        addActor(modeLabel);

        // Boost button
        boostButton = new PressableButton(177f, 24f,
                game.assets.getRegion("button_boost")) {
            @Override
            public void onRelease() {
                onBoostClick();
            }
        };
        addActor(boostButton);
        addActor(new SpriteActor(167f, 2f, game.assets.getRegion("label_boost")));

        // Shop button
        PressableButton shopButton = new PressableButton(294f, 26f,
                game.assets.getRegion("button_shop")) {
            @Override
            public void onRelease() {
                onShopClick();
            }
        };
        addActor(shopButton);
        addActor(new SpriteActor(294f, 2f, game.assets.getRegion("label_shop")));

        // Settings button
        PressableButton settingsButton = new PressableButton(469f, 20f,
                game.assets.getRegion("button_settings")) {
            @Override
            public void onRelease() {
                onSettingsClick();
            }
        };
        addActor(settingsButton);

        // Achievement star button (appears when a pet's progress is complete)
        starButton = new PressableButton(1f, 180f,
                game.assets.getRegion("star_medium")) {
            @Override
            public void onRelease() {
                onStarClick();
                // The button hides as soon as the hook returns. The next refresh in act shows it
                // again if the same achievement still reads progress 1 and is not marked as
                // rewarded.
                starButton.setVisible(false);
            }
        };
        addActor(starButton);
        starButton.setScale(0.85f);
        starButton.setOrigin(Align.center);
        // Pulses between scale 0.7 and 0.85, with one full cycle every 0.3 s.
        starButton.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.scaleTo(0.7f, 0.7f, 0.15f),
                        Actions.scaleTo(0.85f, 0.85f, 0.15f))));
        starButton.setVisible(false);

        // X2 coins booster button
        x2Button = new PressableButton(12f, 373f, 70f, 70f,
                game.assets.getRegion("button_x2")) {
            @Override
            public void onRelease() {
                // The button is hidden before the hook runs. On Android the next refresh can show
                // it again if its conditions still hold.
                x2Button.setVisible(false);
                onX2Click();
            }
        };
        addActor(x2Button);
        // On other platforms nothing in this class changes the x2 button's visibility, so it stays
        // as the button was created.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            x2Button.setVisible(game.platformServices.isRewardedVideoAvailable()
                    && !GameSettings.coinBoosterPurchased);
        }
        x2Button.setOrigin(Align.center);

        // Watch video for free gem button
        watchVideoButton = new PressableButton(7f, 277f,
                game.assets.getRegion("watch_video_for_gem")) {
            @Override
            public void onRelease() {
                // On Android, act re-shows this button within half a second whenever a rewarded
                // video is reported available.
                watchVideoButton.setVisible(false);
                onWatchVideo();
            }
        };
        addActor(watchVideoButton);

        // Level selector panel (right side, room buttons)
        Group levelGroup = new Group();
        addActor(levelGroup);
        // Every child of levelGroup is offset by (20, 33), so the button at (512, 325) is drawn at
        // (532, 358) in HUD space.
        levelGroup.setPosition(20, 33);

        levelGroup.addActor(new SpriteActor(505f, 315f,
                game.assets.getRegion("layer_room_buttons")));

        // Rotating rays highlighting a newly unlocked room button
        primaryRays = new RaysEffect(491, 551, 1.5f, new Color(0.07f, 0.78f, 1f, 0.5f), 1, false);
        levelGroup.addActor(primaryRays);
        primaryRays.setVisible(false);

        secondaryRays = new RaysEffect(491, 551, 1.5f, new Color(0.78f, 0.07f, 1f, 0.3f), -1, false);
        levelGroup.addActor(secondaryRays);
        secondaryRays.setVisible(false);

        // Room 0 button
        level0Button = new PressableButton(512f, 325f, game.assets.getRegion("lev0")) {
            @Override
            public void onRelease() {
                // The listener is called while GameSettings.currentRoom still holds the previous
                // room. refresh() then moves the selector and clears the highlight if this room is
                // the pending one.
                levelListener.showLevel(0);
                GameSettings.currentRoom = 0;
                refresh();
            }
        };
        levelGroup.addActor(level0Button);

        // Room 1 button (unlocked once the level count exceeds 5)
        level1Button = new PressableButton(512f, 405f, game.assets.getRegion("lev1")) {
            @Override
            public void onRelease() {
                levelListener.showLevel(1);
                GameSettings.currentRoom = 1;
                refresh();
            }
        };
        levelGroup.addActor(level1Button);
        level1Button.setOrigin(Align.center);

        // Room 2 button (unlocked once the level count exceeds 11)
        level2Button = new PressableButton(512f, 485f, game.assets.getRegion("lev2")) {
            @Override
            public void onRelease() {
                levelListener.showLevel(2);
                GameSettings.currentRoom = 2;
                refresh();
            }
        };
        levelGroup.addActor(level2Button);
        level2Button.setOrigin(Align.center);

        // Room 3 button (unlocked at level count 17, titans room)
        level3Button = new PressableButton(512f, 565f, game.assets.getRegion("lev3")) {
            @Override
            public void onRelease() {
                levelListener.showLevel(3);
                GameSettings.currentRoom = 3;
                refresh();
            }
        };
        levelGroup.addActor(level3Button);
        level3Button.setOrigin(Align.center);

        // Selector cursor showing active room
        levelSelector = new SpriteActor(550f, 332f,
                game.assets.getRegion("level_select"));
        levelGroup.addActor(levelSelector);
        // Even at construction the selector is moved by a 0.15 s action, although it already
        // starts at the room 0 position.
        updateLevelSelector();

        // Coin counter and income display
        Group statsGroup = new Group();
        addActor(statsGroup);
        // Offsets all stats children by (-50, -50). For example, the coin label set to (235, 897)
        // appears at (185, 847).
        statsGroup.setPosition(-50, -50);

        // Gem progress bar (fills from left to right)
        progressGroup = new Group();
        statsGroup.addActor(progressGroup);

        progressGroup.addActor(new SpriteActor(140f, 825f, 405f, 24f,
                game.assets.getRegion("white_rectangle")));
        // The initial width of 300 is replaced by updateGemProgress at the end of the constructor
        // with progress × 380 / capacity.
        progressFill = new SpriteActor(142f, 829f, 300f, 17f,
                game.assets.getRegion("white_rectangle"));
        progressGroup.addActor(progressFill);
        progressFill.setColor(0.07f, 0.78f, 1f, 1f);

        progressGroup.addActor(new SpriteActor(128f, 819f,
                game.assets.getRegion("progress_bar")));
        // Pivot for the shake rotation played by animateGemBar.
        progressGroup.setOrigin(293, 787);

        // Coin counter frame
        statsGroup.addActor(new SpriteActor(165f, 861f,
                game.assets.getRegion("frame_medium")));
        statsGroup.addActor(new SpriteActor(180f, 878f,
                game.assets.getRegion("coin")));

        // The raw concatenated text is replaced at once by the formatDouble result.
        coinsLabel = new Label(GameSettings.getCoins() + " coins",
                new Label.LabelStyle(game.assets.font, Color.WHITE));
        statsGroup.addActor(coinsLabel);
        coinsLabel.setText(utils.formatDouble(GameSettings.getCoins(), "coins"));
        coinsLabel.setPosition(235, 897);
        coinsLabel.setColor(0.2f, 0.2f, 0.2f, 1f);
        coinsLabel.setFontScale(1.2f);

        // Like the coin label, it is immediately re-set through formatDouble, which means
        // calculateIncome is called twice here.
        coinsPerSecLabel = new Label(game.progressTracker.calculateIncome() + " coins/sec",
                new Label.LabelStyle(game.assets.font, Color.WHITE));
        statsGroup.addActor(coinsPerSecLabel);
        coinsPerSecLabel.setText(utils.formatDouble(game.progressTracker.calculateIncome(), "coins/sec"));
        coinsPerSecLabel.setPosition(235, 867);
        coinsPerSecLabel.setColor(0.2f, 0.2f, 0.2f, 1f);
        coinsPerSecLabel.setFontScale(0.75f);

        // Bonus percentage label
        bonusLabel = new TextLabel(" ", 412f, 867f, 0.75f,
                Color.GREEN, game.assets.font);
        statsGroup.addActor(bonusLabel);

        // X2 coins booster active indicator
        x2CoinsIcon = new SpriteActor(380f, 865f,
                game.assets.getRegion("x2_coins"));
        statsGroup.addActor(x2CoinsIcon);
        x2CoinsIcon.setScale(0.3f);
        x2CoinsIcon.setOrigin(Align.center);
        // Made visible by playCoinCollect, or by act while coinBoosterPurchased is set. Hidden
        // again at the end of showWarning.
        x2CoinsIcon.setVisible(false);

        // Gem counter; tapping the gem opens the shop
        gemButton = new PressableButton(450f, 770f,
                game.assets.getRegion("gem_icon")) {
            @Override
            public void onRelease() {
                // Tapping the gem icon uses the same hook as the shop button.
                onShopClick();
            }
        };
        addActor(gemButton);
        gemButton.setOrigin(Align.center);

        gemsLabel = new TextLabel("", 480f, 876f, 1.2f,
                new Color(1f, 1f, 1f, 1f), game.assets.numberFont);
        addActor(gemsLabel);
        // Must run after progressFill exists. If the saved progress already reaches capacity, the
        // completion animation starts during construction.
        updateGemProgress();

        // Red notification icon
        redNotification = new SpriteActor(106f, 92f,
                game.assets.getRegion("red_notification"));
        addActor(redNotification);
        // Touch is disabled so that taps on the dot reach the actors beneath it.
        redNotification.setTouchable(Touchable.disabled);
        redNotification.setOrigin(Align.center);
        redNotification.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f, 0.15f),
                        Actions.scaleTo(0.99f, 0.99f, 0.15f))));
    }

    // ---------- Per-frame update ----------

    @Override
    public void act(float delta) {
        // Runs all child actions first, so animations advance before the state refresh below.
        super.act(delta);

        refreshTimer += delta;

        // Full state refresh every 0.5 seconds
        if (refreshTimer > 0.5f) {
            // Resetting to zero rather than subtracting 0.5 drops the overshoot. For example, an
            // accumulated 0.52 s becomes 0, not 0.02.
            refreshTimer = 0;

            coinsPerSecLabel.setText(utils.formatDouble(game.progressTracker.calculateIncome(), "coins/sec"));
            coinsLabel.setText(utils.formatDouble(GameSettings.getCoins(), "coins"));
            updateGemsLabel();
            updateLevelUnlocks();

            // Show star button when any pet's progress is complete and not yet rewarded
            for (int i = 0; i < 9; i++) {
                // The loop stops at the first of indices 0 to 8 that is complete and unrewarded.
                // If index 3 qualifies, the star shows and indices 4 to 8 are not checked. If none
                // qualify, index 8's false result hides the star.
                starVisible = game.progressTracker.getAchievementProgress(i) == 1f
                        && !GameSettings.achievementsRewarded[i];
                starButton.setVisible(starVisible);
                if (starVisible) break;
            }

            // For example, a boost percent of 25 is shown as "+25%".
            bonusLabel.setText("+" + game.progressTracker.getMoneyBoostPercent() + "%");

            // Re-evaluated every refresh, so toggling GameConfig.petShopNotification or leaving room 3
            // takes effect within half a second.
            redNotification.setVisible(GameConfig.petShopNotification && GameSettings.currentRoom != 3);

            // Each refresh adds a fresh zero-duration alpha action, applied on the next act:
            // half-transparent in room 3, opaque elsewhere. Touch is blocked in room 3 to match.
            boostButton.addAction(GameSettings.currentRoom == 3
                    ? Actions.alpha(0.5f)
                    : Actions.alpha(1f));
            boostButton.setTouchable(GameSettings.currentRoom == 3 ? Touchable.disabled : Touchable.enabled);

            // X2 booster button: Android only, while a video is available and the countdown is below 1
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // countdown < 1 also holds for 0 and negative values, so an expired countdown
                // counts as ready.
                x2Button.setVisible(game.platformServices.isRewardedVideoAvailable()
                        && PlayScreen.countdown < 1
                        && !GameSettings.coinBoosterPurchased);
            }
            // This button's visibility depends only on video availability, not on the countdown or
            // purchase state.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                watchVideoButton.setVisible(game.platformServices.isRewardedVideoAvailable());
            }

            // Countdown nearly over: reset it and play the warning animation
            if (PlayScreen.countdown < 1 && PlayScreen.countdown > 0
                    && !GameSettings.coinBoosterPurchased) {
                PlayScreen.countdown = 0;
                showWarning();
            }

            // This branch only ever shows the icon. Hiding it is left to showWarning.
            if (GameSettings.coinBoosterPurchased) {
                x2CoinsIcon.setVisible(true);
            }
        }

        // Update icon fill heights every frame
        float eggInterval = upgradeTable.upgradeValues[0][GameSettings.boosterLevels[0]];
        eggMask.setHeight(PetBoard.eggTimer < eggInterval
                ? 80 / eggInterval * PetBoard.eggTimer
                : 80);

        // Same formula, driven by PetBoard.magnetTimer and booster row 5.
        float magnetInterval = upgradeTable.upgradeValues[5][GameSettings.boosterLevels[5]];
        magnetMask.setHeight(PetBoard.magnetTimer < magnetInterval
                ? 80 / magnetInterval * PetBoard.magnetTimer
                : 80);

        // Same formula, driven by PlayScreen.mugTimer and booster row 2.
        float mugInterval = upgradeTable.upgradeValues[2][GameSettings.boosterLevels[2]];
        roundMask.setHeight(PlayScreen.mugTimer < mugInterval
                ? 80 / mugInterval * PlayScreen.mugTimer
                : 80);
    }

    // ---------- Public API ----------

    /**
     * Syncs the room selector, recreate button and mode button with the
     * current room.
     */
    public void refresh() {
        updateLevelSelector();
        // Unlike the constructor, this also hides the button once titansDiscovered[4] is set.
        recreateButton.setVisible(GameSettings.currentRoom == 3
                && GameSettings.petsCountByEvolution[17] > 0
                && !GameSettings.titansDiscovered[4]);
        modeButton.setRegion(GameSettings.currentRoom == 3
                ? game.assets.getRegion("button_titan")
                : game.assets.getRegion("button_chu"));
        modeLabel.setRegion(GameSettings.currentRoom == 3
                ? game.assets.getRegion("label_titans")
                : game.assets.getRegion("label_chu"));

        // pendingLevel starts at 0 and hideLevelPanel never resets it. So the highlight is cleared
        // only when the player enters the room it points at; entering any other room leaves it
        // pulsing.
        if (pendingLevel == GameSettings.currentRoom) {
            hideLevelPanel();
        }
    }

    /** Called when the player taps the recreate world button. Override in subclass. */
    public void onRecreate() {}

    /** Called when the mode button is tapped. Override in subclass. */
    public void onModeClick() {}

    /** Called when the boost button is tapped. Override in subclass. */
    public void onBoostClick() {}

    /** Called when the shop button is tapped. Override in subclass. */
    public void onShopClick() {}

    /** Called when the settings button is tapped. Override in subclass. */
    public void onSettingsClick() {}

    /** Called when the achievement star is tapped. Override in subclass. */
    public void onStarClick() {}

    /** Called when the X2 coins booster button is tapped. Override in subclass. */
    public void onX2Click() {}

    /** Called when the gem progress bar fills completely. Override in subclass. */
    public void onGemBarComplete() {}

    /** Called when the watch video button is tapped. Override in subclass. */
    public void onWatchVideo() {}

    /**
     * Plays the X2 coins activation animation: coin icon bounces in and fires audio.
     */
    public void playCoinCollect() {
        // The sound plays after a 0.2 s delay. Because scaleBy is relative, +0.3 followed by -0.3
        // returns the icon to its starting scale unless interrupted.
        x2CoinsIcon.setVisible(true);
        x2CoinsIcon.addAction(
                Actions.sequence(
                        Actions.delay(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                game.audio.play("audio/collect_coin_booster.mp3");
                            }
                        }),
                        Actions.scaleBy(0.3f, 0.3f, 0.15f),
                        Actions.scaleBy(-0.3f, -0.3f, 0.15f)));
    }

    /**
     * Plays the gem collection animation: button bounces and gems counter increments.
     */
    public void collectGem() {
        game.audio.play("audio/colect_gem.mp3");
        // Cancels any running gemButton action, such as the delayed bounce queued by
        // animateGemBar. The absolute scaleTo steps below then restore the scale to 1.
        gemButton.clearActions();
        gemButton.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Gems are added inside the Runnable, so the counter changes
                                // partway through the animation rather than when collectGem is
                                // called. updateGemsLabel then shows the new count.
                                GameSettings.addGems(1);
                                // Runs 0.2 s into the animation, once the button has reached scale
                                // 1.2.
                                updateGemsLabel();
                            }
                        }),
                        Actions.scaleTo(1f, 1f, 0.2f)));
    }

    // ---------- Private helpers ----------

    private void updateGemsLabel() {
        // The position depends on the current text, so it is recomputed after every text change: x
        // = 500 - gemsLabel.getPrefWidth() / 2.
        gemsLabel.setText(utils.formatDouble(GameSettings.getGems(), ""));
        // For example, a preferred width of 40 places the label at x = 500 - 20 = 480.
        gemsLabel.setPosition(500f - gemsLabel.getPrefWidth() / 2f, 876f);
    }

    /**
     * Updates the gem progress bar fill width based on the current progress
     * and starts the completion animation once the bar is full.
     */
    public void updateGemProgress() {
        // Capacity for the current gem booster level, taken from row 3 of upgradeTable.
        int maxGems = upgradeTable.upgradeValues[3][GameSettings.boosterLevels[3]];
        // Starts the completion animation only if one is not already running. The fill width below
        // is still updated on every call.
        if (GameSettings.barProgress >= maxGems && !gemBarDone) {
            animateGemBar();
        }
        // For example, progress 5 against a capacity of 10 gives a width of 5 × 380 / 10 = 190,
        // half of the 380-wide track.
        float fillWidth = GameSettings.barProgress * 380 / maxGems;
        progressFill.setSize(fillWidth, 17);
    }

    /**
     * Eight shake cycles of 0.1 s plus a 0.2 s settle take 1.0 s. The gem button's bounce is also
     * delayed 1 s, so both finish around the moment the final Runnable calls collectGem. maxGems
     * is captured when the animation starts.
     */
    private void animateGemBar() {
        gemBarDone = true;
        game.audio.play("audio/gems_progresbar.mp3");
        final int maxGems = upgradeTable.upgradeValues[3][GameSettings.boosterLevels[3]];
        gemButton.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(1f, 1f, 0.2f)));

        progressGroup.addAction(
                Actions.sequence(
                        Actions.repeat(8,
                                Actions.sequence(
                                        Actions.rotateTo(2f, 0.05f),
                                        Actions.rotateTo(-2f, 0.05f))),
                        Actions.rotateTo(0f, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                onGemBarComplete();
                                // The flag is cleared and progress reset before collectGem runs,
                                // so a later updateGemProgress call starts from an empty bar.
                                gemBarDone = false;
                                GameSettings.barProgress = 0;
                                float fillWidth = GameSettings.barProgress * 380 / maxGems;
                                progressFill.setSize(fillWidth, 17);
                                collectGem();
                            }
                        })));
    }

    /**
     * Starts or stops the recreate world button's pulse animation.
     */
    public void updateRecreateButton(boolean isActive) {
        // true adds a forever pulse between 0.9 and 0.99. false removes every action on the button
        // and restores scale 1.
        if (isActive) {
            recreateButton.addAction(Actions.repeat(RepeatAction.FOREVER,
                    Actions.sequence(
                            Actions.scaleTo(0.9f, 0.9f, 0.15f),
                            Actions.scaleTo(0.99f, 0.99f, 0.15f))));
        } else {
            recreateButton.clearActions();
            recreateButton.setScale(1f);
        }
    }

    /**
     * Room 1 needs a highest evolution above 5, and room 2 above 11. Room 3 needs exactly 17, or
     * titansDiscovered[0]. A locked button is drawn at alpha 0.3 and ignores touch.
     */
    private void updateLevelUnlocks() {
        level1Button.setColor(game.progressTracker.getHighestEvolution() > 5
                ? new Color(1, 1, 1, 1)
                : new Color(1, 1, 1, 0.3f));
        level2Button.setColor(game.progressTracker.getHighestEvolution() > 11
                ? new Color(1, 1, 1, 1)
                : new Color(1, 1, 1, 0.3f));
        level3Button.setColor(game.progressTracker.getHighestEvolution() == 17 || GameSettings.titansDiscovered[0]
                ? new Color(1, 1, 1, 1)
                : new Color(1, 1, 1, 0.3f));

        level1Button.setTouchable(game.progressTracker.getHighestEvolution() > 5 ? Touchable.enabled : Touchable.disabled);
        level2Button.setTouchable(game.progressTracker.getHighestEvolution() > 11 ? Touchable.enabled : Touchable.disabled);
        level3Button.setTouchable(game.progressTracker.getHighestEvolution() == 17 || GameSettings.titansDiscovered[0] ? Touchable.enabled : Touchable.disabled);

        // The discovered flags make each highlight fire once. If several thresholds are crossed in
        // one refresh, the later showLevelPanel call wins because it hides the earlier one first.
        // For example, jumping from 3 to 12 highlights room 1, then room 2, leaving pendingLevel
        // at 2.
        if (game.progressTracker.getHighestEvolution() > 5 && !GameSettings.room1Discovered) {
            GameSettings.room1Discovered = true;
            showLevelPanel(1);
        }
        if (game.progressTracker.getHighestEvolution() > 11 && !GameSettings.room2Discovered) {
            GameSettings.room2Discovered = true;
            showLevelPanel(2);
        }
        // Unlike the unlock check above, discovery here needs exactly 17 and ignores
        // titansDiscovered[0].
        if (game.progressTracker.getHighestEvolution() == 17 && !GameSettings.room3Discovered) {
            GameSettings.room3Discovered = true;
            showLevelPanel(3);
        }
    }

    /**
     * Target y is 332 + 80 × room, for example 492 for room 2. A room value outside 0 to 3 adds no
     * action, so the selector stays where it is.
     */
    private void updateLevelSelector() {
        if (GameSettings.currentRoom == 0) {
            levelSelector.clearActions();
            levelSelector.addAction(Actions.moveTo(550, 332, 0.15f, Interpolation.pow2In));
        }
        if (GameSettings.currentRoom == 1) {
            levelSelector.clearActions();
            levelSelector.addAction(Actions.moveTo(550, 412, 0.15f, Interpolation.pow2In));
        }
        if (GameSettings.currentRoom == 2) {
            levelSelector.clearActions();
            levelSelector.addAction(Actions.moveTo(550, 492, 0.15f, Interpolation.pow2In));
        }
        if (GameSettings.currentRoom == 3) {
            levelSelector.clearActions();
            levelSelector.addAction(Actions.moveTo(550, 572, 0.15f, Interpolation.pow2In));
        }
    }

    /**
     * Six cycles of 0.5 s each last 3 s. The color actions have no duration, so the flash between
     * red and white is instant. The paired scaleBy steps cancel out, and at the end the booster
     * icon is hidden.
     */
    private void showWarning() {
        x2CoinsIcon.addAction(
                Actions.sequence(
                        Actions.repeat(6,
                                Actions.sequence(
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                game.audio.play("audio/warning.mp3");
                                            }
                                        }),
                                        Actions.color(Color.RED),
                                        Actions.scaleBy(0.2f, 0.2f, 0.25f),
                                        Actions.color(Color.WHITE),
                                        Actions.scaleBy(-0.2f, -0.2f, 0.25f))),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        x2CoinsIcon.setVisible(false);
                                    }
                                })));
        // Shown unconditionally here. On Android the next refresh re-applies the video and
        // purchase checks and can hide it again.
        x2Button.setVisible(true);
        x2Button.addAction(
                Actions.sequence(
                        Actions.repeat(6,
                                Actions.sequence(
                                        Actions.color(Color.RED),
                                        Actions.scaleBy(0.2f, 0.2f, 0.25f),
                                        Actions.color(Color.WHITE),
                                        Actions.scaleBy(-0.2f, -0.2f, 0.25f)))));
    }

    /**
     * Highlights the appropriate room button with a pulsing rays effect
     * and its own looping pulse animation.
     */
    private void showLevelPanel(int levelIndex) {
        // Clears any previous highlight first, so at most one room button pulses at a time.
        hideLevelPanel();
        primaryRays.setVisible(true);
        secondaryRays.setVisible(true);
        // Rays and pendingLevel move to the chosen room. An index other than 1 to 3 leaves the
        // rays visible at their last position.
        if (levelIndex == 1) {
            primaryRays.setPosition(496, 391);
            secondaryRays.setPosition(496, 391);
            pendingLevel = 1;
            level1Button.addAction(makePulseAction());
        }
        if (levelIndex == 2) {
            primaryRays.setPosition(496, 472);
            secondaryRays.setPosition(496, 472);
            pendingLevel = 2;
            level2Button.addAction(makePulseAction());
        }
        if (levelIndex == 3) {
            primaryRays.setPosition(496, 548);
            secondaryRays.setPosition(496, 548);
            pendingLevel = 3;
            level3Button.addAction(makePulseAction());
        }
    }

    /**
     * Removes every action on the three buttons, not just the pulse, and resets their scale to 1.
     * pendingLevel is left unchanged.
     */
    private void hideLevelPanel() {
        primaryRays.setVisible(false);
        secondaryRays.setVisible(false);
        level1Button.clearActions();
        level1Button.setScale(1f);
        level2Button.clearActions();
        level2Button.setScale(1f);
        level3Button.clearActions();
        level3Button.setScale(1f);
    }

    /**
     * Builds a new instance on each call, because a scene2d Action belongs to one actor at a time.
     */
    private Action makePulseAction() {
        return Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f, 0.15f),
                        Actions.scaleTo(0.99f, 0.99f, 0.15f)));
    }
}

/*
 * Shows nine achievement slots in BaseScreen's scroll container and a gem counter fixed outside
 * it. Each PetSlot reads progress from progressTracker and the claimed flag from
 * GameSettings.achievementsRewarded. Its refresh() sets the stars, the claim button, the reward
 * label and the check mark. Claiming adds the gems, sets the flag and refreshes that slot. Showing
 * the screen refreshes every slot and slides to the first completed but unclaimed achievement, and
 * act() redraws the gem total every frame.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

public class PetScreen extends BaseScreen {
    /**
     * Slot i sits at y = 615 - 170 * i; the same spacing turns a slot index into a scroll offset
     * in setVisible.
     */
    static int slotSpacing  = 170;
    GameUtils utils = GameUtils.getInstance();
    /**
     * The loops below hard-code 9, so achievementTexts, achievementRewards and
     * achievementsRewarded must each hold at least nine entries.
     */
    PetSlot slots[] = new PetSlot[9];
    SpriteActor gemIcon;
    TextLabel   gemCountLabel;


    public PetScreen(MainGame game) {
        super(game, "star_big");
        for (int i = 0; i< 9; i++){
            slots[i] = new PetSlot(0, 615 - slotSpacing * i, i);
            addActor(slots[i]);
            // PetSlot's constructor does not refresh itself, so this call gives each slot its
            // saved state before the screen is first shown.
            slots[i].refresh();
        }

        // 170 * 9 - 500 = 1030 is the extent passed to the scroller.
        setScrollExtent(slotSpacing * 9 - 500);

        // addToContent keeps the gem icon fixed while the list scrolls, and adding it after the
        // header bar draws it on top.
        addToContent(gemIcon = new SpriteActor(450, 800, game.assets.getRegion("gem_icon")));

        // A centred origin makes the pulse in the claim handler grow around the icon's middle.
        gemIcon.setOrigin(Align.center);

        addToContent(gemCountLabel = new TextLabel("", 480, 906, 1.2f, new Color(1,1,1,1), game.assets.numberFont));
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        // slots is still null while the base constructor hides the screen
        if (value && slots != null) {
            for (int i = 0; i< 9; i++){
                slots[i].refresh();
            }

            // Only the lowest-indexed slot that is complete and unclaimed is targeted, because of
            // the break.
            for (int i = 0; i< 9; i++){
                if (game.progressTracker.getAchievementProgress(i) == 1 && !GameSettings.achievementsRewarded[i]) {
                    // For slot 2 this slides the container to 340, bringing the slot at y 275 up
                    // to 615, where slot 0 normally sits.
                    slideTo(i * slotSpacing);
                    break;
                }
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The text is rebuilt on every act(delta) call, so the x is recomputed right after it as 500
        // minus half of getPrefWidth().
        gemCountLabel.setText(utils.formatLong(GameSettings.getGems(),""));
        // For example, a pref width of 60 gives x = 470, centring the number on x 500.
        gemCountLabel.setPosition(500 - gemCountLabel.getPrefWidth() / 2, 906);
    }

    /**
     * Called by each slot's help button on release.
     */
    public void showHelp(){
    }

    /**
     * One achievement row; index picks its text, reward, progress and claimed flag.
     */
    private class PetSlot extends Group {
        int index;
        SpriteActor stars[] = new SpriteActor[5];
        /**
         * True only when progress is exactly 1 and the reward is unclaimed; refresh() recomputes
         * it and it controls whether buyButton shows.
         */
        boolean unlocked = false;
        LabeledButton buyButton;
        SpriteActor crystalIcon;
        PressableButton helpButton;

        TextLabel priceLabel;
        SpriteActor checkMark;

        public PetSlot(float x, float y, final int index){
            this.index = index;

            setPosition(x, y);
            addActor(new SpriteActor(16, 0, game.assets.getRegion("frame_large")));
            // The achievement text is set once here; refresh() does not change it.
            addActor(new TextLabel(gameData.achievementTexts[index], 46, 18, 0.9f, new Color(0.4f, 0.4f, 0.4f, 1), game.assets.font));


            buyButton = new LabeledButton(427, 18, "Take it!", game.assets.getRegion("frame_small_blue"),  game.assets.font, Color.BLACK){
                @Override
                public void onClick() {
                    // The flag check stops a second click from paying out twice; the flag is set
                    // only after the gems are added.
                    if (!GameSettings.achievementsRewarded[index]) {
                        gemIcon.addAction(Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.15f),
                                Actions.scaleTo(1f, 1f, 0.15f)
                                ));
                        game.audio.play("audio/colect_gem.mp3");
                        GameSettings.addGems(gameData.achievementRewards[index]);
                        GameSettings.achievementsRewarded[index] = true;
                        PetSlot.this.refresh();
                    }
                }
            };
            // A centred origin makes the repeating pulse set up in refresh() scale around the
            // button's middle.
            buyButton.setOrigin(buyButton.getWidth() / 2, buyButton.getHeight() / 2);
            addActor(buyButton);

            crystalIcon = new SpriteActor(433, 78, game.assets.getRegion("crystal_icon"));
            addActor(crystalIcon);

            helpButton = new PressableButton(368, 40, game.assets.getRegion("qestion_mark_small")){
                @Override
                public void onRelease() {
                    showHelp();
                }
            };
            addActor(helpButton);

            for (int i =0; i<5; i++){
                // The five stars sit at x 46, 100, 154, 208 and 262.
                stars[i] = new SpriteActor(46 + i*54, 66, game.assets.getRegion("star"));
                addActor(stars[i]);
            }

            addActor(priceLabel = new TextLabel("", 488, 98, 1.5f, new Color(0.4f, 0.4f, 0.4f, 1), game.assets.font));
            addActor(checkMark = new SpriteActor(463, 28, game.assets.getRegion("cb_button_checked")));
        }

        private void refresh() {
            utils.log("Pets purchased " + GameSettings.petsPurchased);

            boolean rewarded = GameSettings.achievementsRewarded[index];
            for (int i =0; i<5; i++){
                // Star i lights when progress reaches 0.2, 0.4, 0.6, 0.8 or 1.0 respectively;
                // progress 0.5 lights the first two.
                stars[i].setRegion(game.progressTracker.getAchievementProgress(index) >= 0.2f + 0.2f*i ? game.assets.getRegion("star") : game.assets.getRegion("star_gray"));
                // Once the reward is claimed, all stars drop to half opacity.
                stars[i].setColor(rewarded ? new Color(1,1,1,0.5f) : new Color(1,1,1,1));
            }

            unlocked = game.progressTracker.getAchievementProgress(index) == 1 && !rewarded;

            if (unlocked) {
                // Clearing first stops repeated refreshes from stacking several endless pulses on
                // the same button.
                buyButton.clearActions();
                buyButton.addAction(Actions.repeat(RepeatAction.FOREVER,
                        Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                                Actions.scaleTo(1f, 1f, 0.1f)
                        )
                ));
            }
            buyButton.setVisible(unlocked);

            // Defaults are applied first; slot 3 then overrides them below.
            crystalIcon.setPosition(433, 78);
            crystalIcon.setVisible(!GameSettings.achievementsRewarded[index]);
            helpButton.setVisible(false);
            priceLabel.setText("x" + gameData.achievementRewards[index]);
            priceLabel.setVisible(!GameSettings.achievementsRewarded[index]);
            checkMark.setVisible(GameSettings.achievementsRewarded[index]);

            // Slot 3 always shows the "bunny_a" sprite and the help button, with no price text,
            // whether or not it has been claimed.
            if (index == 3){
                crystalIcon.setRegion(game.assets.getRegion("bunny_a"));
                crystalIcon.setPosition(452, 28);
                crystalIcon.setVisible(true);
                helpButton.setVisible(true);
                priceLabel.setText("");
            }
        }
    }
}

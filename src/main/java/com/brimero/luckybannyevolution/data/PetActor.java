/*
 * A pet sprite that wanders inside the play area (x 70 to 500, y 150 to 770), pulses as it
 * produces coins, can be dragged and can be fed a coffee boost. The constructor builds a pressable
 * body and a hidden coin label, then either places the pet at random or drops it in from above.
 * act advances a direction timer and a coin timer while the pet is idle, and each coin cycle runs
 * wanderRandomly. The flags isDragging, isDropping and isFeeding gate one another, and the empty
 * on... hooks let an owner react to presses, releases, coins and feeding.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PetActor extends Group {

    private GameConfig data = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();

    private PressableButton body;

    /**
     * Set by a press when allowed and cleared on release; dragTo moves the pet only while it is
     * true.
     */
    private boolean isDragging;
    private boolean isDropping;
    private boolean isFeeding;

    private Group coinLabelGroup;
    private Label coinLabel;

    private SpriteActor coinIcon;

    private float moveAngle;

    private int level;
    private int tier;

    private MainGame game;

    /**
     * Fixed per pet at construction, between 1 and 2.5 seconds. It sets both how often act starts
     * a coin cycle and how long each cycle's animation runs.
     */
    private float spawnInterval = utils.randomFloat(1f, 2.5f);
    private boolean canSpawnCoins = true;

    private float coinTimer;
    private float moveTimer;
    private float moveInterval;

    public void onCoinSpawned() {
    }

    public void onPressed() {
    }

    public void onReleased() {
    }

    public void onFeedFinished() {
    }

    public void onFeedStarted() {
    }

    public PetActor(final MainGame game, TextureAtlas.AtlasRegion region, int level, int tier, boolean drop) {
        this.game = game;

        // The body is created before placement because getWidth and getHeight are overridden to
        // read it, and dropFromSky calls them.
        body = new PressableButton(0, 0, region, false) {

            @Override
            public void onPress() {
                // A press during a drop or a feed does not start a drag, but onPressed fires in
                // every case.
                if (!isDropping && !isFeeding) {
                    isDragging = true;
                }

                onPressed();
            }

            @Override
            public void onRelease() {
                // The owner's onReleased runs while isDragging is still true, then an
                // out-of-bounds pet glides back, and only then does the drag end.
                onReleased();
                keepInBounds();

                isDragging = false;
            }
        };
        addActor(body);

        coinLabelGroup = new Group();
        addActor(coinLabelGroup);
        // Hidden until showCoinGain has a positive value to show.
        coinLabelGroup.setVisible(false);

        coinLabel = new Label("", new Label.LabelStyle(game.assets.font, new Color(0.3f, 0.3f, 0.3f, 1)));
        coinLabelGroup.addActor(coinLabel);
        coinLabel.setPosition(30, 10);

        coinIcon = new SpriteActor(0, 0, game.assets.getRegion("coin"));
        coinLabelGroup.addActor(coinIcon);
        coinIcon.setColor(1, 1, 1, 1);
        coinIcon.setScale(0.7f);

        if (!drop) {
            // The random range keeps the whole body in the play area: with a body 100 wide, x
            // falls between 70 and 400, so the right edge never passes 500.
            setPosition(utils.randomFloat(70, 500 - body.getWidth()), utils.randomFloat(150, 770 - body.getHeight()));
        } else {
            dropFromSky();
        }

        // level and tier are stored after placement; neither placement path reads them.
        this.level = level;
        this.tier = tier;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Timers advance only while the pet is not dragged or fed and isVisible() holds.
        if (!isDragging && !isFeeding && isVisible()) {
            moveTimer += Gdx.graphics.getDeltaTime();

            // moveInterval starts at 0, so the first frame chooses a direction. After that, a new
            // direction comes every 3 to 5 s.
            if (moveTimer > moveInterval) {
                moveTimer = 0;
                moveInterval = utils.randomFloat(3, 5);
                moveAngle = utils.randomFloat(0, 359);
            }

            coinTimer += Gdx.graphics.getDeltaTime();

            // With spawnInterval 2, a cycle starts once the timer passes 2 s, and the cycle's
            // actions also last 2 s (0.5 squash, 0.5 restore, 1 wait), so one cycle ends about
            // when the next begins.
            if (coinTimer > spawnInterval) {
                coinTimer = 0;
                wanderRandomly();
            }
        }
    }

    public void dragTo(float x, float y) {
        if (isDragging) {
            // Centres the body on the pointer: a 120 by 100 body dragged to (300, 400) is placed
            // at (240, 350). The position is not clamped here; keepInBounds corrects it on
            // release.
            setPosition(x - body.getWidth() * 0.5f, y - body.getHeight() * 0.5f);
        }
    }

    public Rectangle getBounds() {
        // Builds a new Rectangle on each call from the position and the unscaled body size, so
        // squash and feed scaling are not reflected.
        return new Rectangle(getX(), getY(), body.getWidth(), body.getHeight());
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isFeeding() {
        return isFeeding;
    }

    public int getLevel() {
        return level;
    }

    public int getTier() {
        return tier;
    }

    @Override
    public float getWidth() {
        // Width and height report the body's size rather than the group's, so placement and bounds
        // checks ignore the coin label.
        return body.getWidth();
    }

    @Override
    public float getHeight() {
        return body.getHeight();
    }

    public boolean isDropping() {
        return isDropping;
    }

    public void setTexture(TextureAtlas.AtlasRegion region) {
        body.setRegion(region);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setDragging(boolean dragging) {
        this.isDragging = dragging;
    }

    public void setDropping(boolean dropping) {
        this.isDropping = dropping;
    }

    private void dropFromSky() {
        // Stays true for the one-second fall and is cleared by the final run action; while it is
        // true, presses cannot start a drag.
        isDropping = true;
        game.audio.play("audio/egg_drop.mp3");
        // Starts at y 1200 at a random in-bounds x and falls to a random in-bounds y.
        setPosition(utils.randomFloat(70, 500 - getWidth()), 1200);
        addAction(Actions.sequence(Actions.moveTo(getX(), utils.randomFloat(150, 770 - getHeight()), 1), Actions.run(new Runnable() {

            @Override
            public void run() {
                isDropping = false;
            }
        })));
    }

    public void showCoinGain(int value) {
        // A zero or negative value, or the coin-text setting being off, hides the label. Level 0
        // has income 0, so it never shows a gain.
        if (value < 1 || !GameSettings.coinTextShown) {
            coinLabelGroup.setVisible(false);
        } else {
            coinLabelGroup.setVisible(true);
            coinLabel.setText("" + value);
            // Stops an earlier rise and fade. The position and colour are reset next because the
            // previous showing left the group 100 units higher at alpha 0.
            coinLabelGroup.clearActions();
            // Centres icon plus text above the body: with body width 120, icon width 40 and text
            // width 30, x is 60 - 35 = 25.
            coinLabelGroup.setPosition(body.getWidth() / 2f - (coinIcon.getWidth() + coinLabel.getPrefWidth()) / 2f, body.getHeight());
            coinLabelGroup.setColor(0.3f, 0.3f, 0.3f, 1);
            // Rises 100 units over 0.8 s while fading out during the last 0.4 s.
            coinLabelGroup.addAction(Actions.moveBy(0, 100, 0.8f));
            coinLabelGroup.addAction(Actions.sequence(Actions.delay(0.4f), Actions.alpha(0, 0.4f)));
        }
    }

    public void feedCoffee() {
        game.audio.play("audio/chu_on_coffee.mp3");

        // Income is computed once, so every pulse adds the same amount even if income changes
        // during the feed.
        final double value = game.progressTracker.calculateIncome();

        onFeedStarted();

        // Cancels any wander pulse or step in progress and resets the squash, so the feed pulses
        // start from scale 1.
        clearActions();
        setScale(1);

        isFeeding = true;
        // The pulse count is upgradeValues[1] at the coffee booster's level, and each pulse takes
        // 0.1 s and adds value once: at level 0 that is 30 pulses over 3 s, at level 9 it is 120
        // pulses over 12 s. isFeeding clears only after the last pulse.
        addAction(Actions.sequence(Actions.repeat(data.upgradeValues[1][GameSettings.boosterLevels[1]], Actions.sequence(Actions.scaleTo(1.02f, 0.8f, 0.05f), Actions.scaleTo(1, 1, 0.05f), Actions.run(new Runnable() {

            @Override
            public void run() {
                GameSettings.addCoins(value);
            }
        }))), Actions.run(new Runnable() {

            @Override
            public void run() {
                onFeedFinished();
                isFeeding = false;
            }
        })));
    }

    private void wanderRandomly() {
        // Squashes to 0.9 height over a quarter of spawnInterval, runs the coin step, restores
        // over another quarter and then waits half, so the whole sequence lasts one spawnInterval.
        addAction(Actions.sequence(Actions.scaleTo(1, 0.9f, spawnInterval / 4), Actions.run(new Runnable() {

            @Override
            public void run() {
                // The sound plays only for level above 0 while isVisible() holds. onCoinSpawned fires
                // either way.
                if (getLevel() > 0 && isVisible()) {
                    game.audio.playWithVolume("audio/spawn_coin.mp3", utils.randomFloat(0.7f, 1));
                }

                onCoinSpawned();

                if (canSpawnCoins) {
                    // getLevel indexes incomePerSecond, so level must stay within 0 to 17.
                    showCoinGain(data.incomePerSecond[getLevel()]);
                }
            }
        }), Actions.scaleTo(1, 1, spawnInterval / 4), Actions.delay(spawnInterval / 2)));

        // A step of length 12 in the direction of moveAngle.
        float moveX = MathUtils.cosDeg(moveAngle) * 12;
        float moveY = MathUtils.sinDeg(moveAngle) * 12;

        // If the step would put any edge outside x 70 to 500 or y 150 to 770, a new angle is drawn
        // and the pet stays still for this cycle.
        if (getX() + moveX < 70 || getX() + body.getWidth() + moveX > 500 || getY() + moveY < 150 || getY() + body.getHeight() + moveY > 770) {
            moveAngle = utils.randomFloat(0, 359);
            moveX = 0;
            moveY = 0;
        }

        // Level 0 pets never step, though they still pulse.
        if (level > 0) {
            // The step takes a sixth of spawnInterval, so it ends before the squash finishes.
            addAction(Actions.moveBy(moveX, moveY, spawnInterval / 6));
        }
    }

    private void keepInBounds() {
        // Uses the same area as the wander step, so a pet released inside it stays where it was
        // dropped.
        if (getX() < 70 || getX() + body.getWidth() > 500 || getY() < 150 || getY() + body.getHeight() > 770) {
            // Glides to a random spot fully inside the area over 0.5 s, easing out.
            addAction(Actions.moveTo(utils.randomFloat(70, 500 - body.getWidth()), utils.randomFloat(150, 770 - body.getHeight()), 0.5f, Interpolation.pow2Out));
        }
    }
}

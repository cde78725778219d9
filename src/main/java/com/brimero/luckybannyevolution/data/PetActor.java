package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.e;

/**
 * A pet made of a pressable body and a floating coin label. It moves inside the area from 70 to
 * 500 on x and 150 to 770 on y.
 */
public class PetActor extends e {

    private GameConfig data = GameConfig.getInstance();
    private GameUtils app = GameUtils.getInstance();

    private PressableButton body;

    private boolean isDragging;
    private boolean isDropping;
    private boolean isFeeding;

    private e coinLabelGroup;
    private com.badlogic.gdx.e.a.b.c coinLabel;

    private SpriteActor coinIcon;

    private float spinAngle;

    private int level;
    private int tier;

    private MainGame game;

    /**
     * Picked once per pet, between 1 and 2.5 s. It sets the length of each wander cycle, so pets
     * stay out of step with one another.
     */
    private float spawnInterval = app.randomFloat(1f, 2.5f);
    private boolean canSpawnCoins = true;

    private float coinTimer;
    private float spinTimer;
    private float spinInterval;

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

    public PetActor(final MainGame game, com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region, int level, int tier, boolean drop) {
        this.game = game;

        body = new PressableButton(0, 0, region, false) {

            @Override
            public void onPress() {
                // A drag cannot start while the pet is dropping or feeding, but onPressed still
                // fires.
                if (!isDropping && !isFeeding) {
                    isDragging = true;
                }

                onPressed();
            }

            @Override
            public void onRelease() {
                onReleased();
                // If the pet is released outside the play area, it is pulled back in.
                keepInBounds();

                isDragging = false;
            }
        };
        a(body);

        coinLabelGroup = new e();
        a((b_2) coinLabelGroup);
        coinLabelGroup.a_(false);

        coinLabel = new com.badlogic.gdx.e.a.b.c("", new com.badlogic.gdx.e.a.b.c.a(game.assets.font, new com.badlogic.gdx.graphics.b(0.3f, 0.3f, 0.3f, 1)));
        coinLabelGroup.a(coinLabel);
        coinLabel.d(30, 10);

        coinIcon = new SpriteActor(0, 0, game.assets.getRegion("coin"));
        coinLabelGroup.a(coinIcon);
        coinIcon.c(1, 1, 1, 1);
        coinIcon.e(0.7f);

        if (!drop) {
            // The position is chosen so the whole body fits. For example, x is drawn from 70 to
            // 500 minus the body width.
            d(app.randomFloat(70, 500 - body.a()), app.randomFloat(150, 770 - body.b()));
        } else {
            dropFromSky();
        }

        this.level = level;
        this.tier = tier;
    }

    @Override
    public void a(float parentAlpha) {
        super.a(parentAlpha);

        // Timers advance only while the pet is not dragged or fed and w() holds.
        if (!isDragging && !isFeeding && w()) {
            spinTimer += Gdx.graphics.f();

            // spinInterval starts at 0, so the first frame chooses a direction. After that, a new
            // direction comes every 3 to 5 s.
            if (spinTimer > spinInterval) {
                spinTimer = 0;
                spinInterval = app.randomFloat(3, 5);
                spinAngle = app.randomFloat(0, 359);
            }

            coinTimer += Gdx.graphics.f();

            if (coinTimer > spawnInterval) {
                coinTimer = 0;
                wanderRandomly();
            }
        }
    }

    public void dragTo(float x, float y) {
        if (isDragging) {
            // Centers the body under the pointer, and only while dragging.
            d(x - body.a() * 0.5f, y - body.b() * 0.5f);
        }
    }

    public com.badlogic.gdx.math.k getBounds() {
        return new com.badlogic.gdx.math.k(x(), y(), body.a(), body.b());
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
    public float a() {
        return body.a();
    }

    @Override
    public float b() {
        return body.b();
    }

    public boolean isDropping() {
        return isDropping;
    }

    public void setTexture(com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion drawable) {
        body.setRegion(drawable);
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
        isDropping = true;
        game.audio.play("audio/egg_drop.mp3");
        // Starts at y 1200, above the area, and falls for 1 s. isDropping stays true until
        // landing, which blocks dragging.
        d(app.randomFloat(70, 500 - a()), 1200);
        a(a.a(a.a(x(), app.randomFloat(150, 770 - b()), 1), a.a(new Runnable() {

            @Override
            public void run() {
                isDropping = false;
            }
        })));
    }

    public void showCoinGain(int value) {
        // Values below 1 are hidden. For example, an egg's income of 0 shows no label.
        if (value < 1 || !GameSettings.coinTextShown) {
            coinLabelGroup.a_(false);
        } else {
            coinLabelGroup.a_(true);
            coinLabel.a("" + value);
            coinLabelGroup.q();
            // Centers the icon and number together over the body, at its top edge.
            coinLabelGroup.d(body.a() / 2f - (coinIcon.a() + coinLabel.g()) / 2f, body.b());
            coinLabelGroup.c(0.3f, 0.3f, 0.3f, 1);
            coinLabelGroup.a(a.b(0, 100, 0.8f));
            coinLabelGroup.a(a.a(a.b(0.4f), a.e(0, 0.4f)));
        }
    }

    public void feedCoffee() {
        game.audio.play("audio/chu_on_coffee.mp3");

        // Income is taken once. Every repetition below adds this same amount.
        final double value = game.progressTracker.calculateIncome() * 1.0;

        onFeedStarted();

        q();
        e(1);

        isFeeding = true;
        // Repeats once per upgradeValues[1] entry for the booster level. Each squash lasts 0.1 s,
        // so level 0 gives 30 payouts over about 3 s.
        a(a.a(a.a(data.upgradeValues[1][GameSettings.boosterLevels[1]], a.a(a.c(1.02f, 0.8f, 0.05f), a.c(1, 1, 0.05f), a.a(new Runnable() {

            @Override
            public void run() {
                GameSettings.addCoins(value);
            }
        }))), a.a(new Runnable() {

            @Override
            public void run() {
                onFeedFinished();
                // isFeeding clears only after every repetition has finished.
                isFeeding = false;
            }
        })));
    }

    private void wanderRandomly() {
        // The squash takes a quarter of the interval, then the coin tick, the restore another
        // quarter, and the wait a half. The whole cycle lasts one spawnInterval.
        a(a.a(a.c(1, 0.9f, spawnInterval / 4), a.a(new Runnable() {

            @Override
            public void run() {
                // The sound plays only for level above 0 while w() holds. onCoinSpawned fires
                // either way.
                if (getLevel() > 0 && w()) {
                    game.audio.playWithVolume("audio/spawn_coin.mp3", app.randomFloat(0.7f, 1));
                }

                onCoinSpawned();

                if (canSpawnCoins) {
                    showCoinGain(data.incomePerSecond[getLevel()]);
                }
            }
        }), a.c(1, 1, spawnInterval / 4), a.b(spawnInterval / 2)));

        // A step of length 12 in the direction of spinAngle.
        float moveX = com.badlogic.gdx.math.f.d(spinAngle) * 12;
        float moveY = com.badlogic.gdx.math.f.c(spinAngle) * 12;

        // A step that would leave the area is cancelled and a new angle is chosen, so the pet
        // stays put this cycle.
        if (x() + moveX < 70 || x() + body.a() + moveX > 500 || y() + moveY < 150 || y() + body.b() + moveY > 770) {
            spinAngle = app.randomFloat(0, 359);
            moveX = 0;
            moveY = 0;
        }

        // Level 0 pets never move.
        if (level > 0) {
            a(a.b(moveX, moveY, spawnInterval / 6));
        }
    }

    private void keepInBounds() {
        if (x() < 70 || x() + body.a() > 500 || y() < 150 || y() + body.b() > 770) {
            // Moves to a random in-area position over 0.5 s.
            a(a.a(app.randomFloat(70, 500 - body.a()), app.randomFloat(150, 770 - body.b()), 0.5f, com.badlogic.gdx.math.d.e));
        }
    }
}

/*
 * Draws a pressable icon over two counter-rotating ray sprites and makes the whole group wander
 * inside the box x 70..500, y 150..770. act adds frame time to two timers. One picks a new random
 * heading every 3 to 5 seconds. The other fires sparkle, which pulses the icon and steps the group
 * 12 units along that heading. Pressing the icon stops both timers so dragTo can follow the
 * pointer, and releasing it tweens the group back inside the box if it was dropped outside.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

class FloatingSparkles extends Group {
    private MainGame game;
    /**
     * sparkleTimer counts up to sparkleInterval, a period fixed per instance in the constructor at
     * 1 to 2.5 seconds, so separate icons pulse out of step with each other.
     */
    private float sparkleTimer;
    private float sparkleInterval;
    private SpriteActor pressButton;
    private Group container;
    private float moveTimer;
    /**
     * moveInterval starts at 0, so the first act call already picks a random heading and the next
     * interval.
     */
    private float moveInterval;
    private float moveAngle;
    /**
     * Set while the icon is held; it gates both dragging and the wandering in act.
     */
    private boolean isPressed;
    private GameConfig gameConfig = GameConfig.getInstance();
    private GameUtils random = GameUtils.getInstance();
    private int index;

    /**
     * A titan icon with rotating rays that wanders inside the room and can be dragged around
     *
     * @param game
     */
    public FloatingSparkles(final MainGame game, AtlasRegion region, int index) {
        sparkleInterval = random.randomFloat(1f, 2.5f);
        // game must be assigned before the rays below are built, since RaySprite reads the atlas
        // through the outer instance's game.
        this.game = game;

        // Some sparkle Rays to animate
        addActor(new RaySprite(35, 11, 3f, new Color(0.99f, 0.99f, 1f, 0.99f), 1, false));
        // The second ray differs from the first only in dir = -1, so the pair spins in opposite
        // directions.
        addActor(new RaySprite(35, 11, 3f, new Color(0.99f, 0.99f, 1f, 0.99f), -1, false));

        // The icon is added after the rays so it draws over them. isPressed is raised before the
        // onPress hook runs and lowered only after keepInBounds has queued any return move.
        pressButton = new PressableButton(0, 0, region, false) {
            @Override
            public void onPress() {
                isPressed = true;
                FloatingSparkles.this.onPress();
            }

            @Override
            public void onRelease() {
                FloatingSparkles.this.onRelease();
                keepInBounds();
                isPressed = false;
            }
        };
        addActor(pressButton);
        container = new Group();
        addActor(container);

        // Start at a random spot where the icon fits wholly inside the box; the icon's size is
        // taken off the upper limits, e.g. a 100-wide icon gets x in 70..400.
        setPosition(random.randomFloat(70f, 500f - pressButton.getWidth()), random.randomFloat(150f, 770f - pressButton.getHeight()));
        this.index = index;
    }

    public void onPress() {

    }

    public void onRelease() {

    }

    /**
     * Drag icon when requested
     *
     * @param mx
     * @param my
     */
    public void dragTo(float mx, float my) {
        // Offsets by half the icon size so the pointer sits at the icon's centre; the icon is at
        // (0, 0) inside the group, so the group position equals the icon's corner.
        if (isPressed)
            setPosition(mx - pressButton.getWidth() * 0.5f, my - pressButton.getHeight() * 0.5f);
    }

    /**
     * Pulse the icon's scale and drift a little in the current direction
     */
    private void sparkle() {
        // Squash the icon to 0.9 height and back, each over a quarter interval, then wait half:
        // with an interval of 2 s that is 0.5 + 0.5 + 1 s, so one pulse lasts one interval.
        pressButton.addAction(Actions.sequence(Actions.scaleTo(1f, 0.9f, sparkleInterval / 4f), Actions.scaleTo(1f, 1f, sparkleInterval / 4f),
                Actions.delay(sparkleInterval / 2f)));

        //motion
        float tick = 12;
        // A 12-unit step along moveAngle, e.g. 90 degrees gives dx 0 and dy 12.
        float dx = MathUtils.cosDeg(moveAngle) * tick;
        float dy = MathUtils.sinDeg(moveAngle) * tick;

        // pick a new direction instead of leaving the bounds
        if (this.getX() + dx < 70 || this.getX() + pressButton.getWidth() + dx > 500
                || this.getY() + dy < 150 || this.getY() + pressButton.getHeight() + dy > 770) {
            // When the step would push the icon past any edge, a new heading is drawn and this
            // pulse does not move; the next pulse tests the new heading.
            moveAngle = random.randomFloat(0, 359.0f);
            dx = 0;
            dy = 0;
        }
        // move for a little in specific direction
        addAction(Actions.moveBy(dx, dy, sparkleInterval / 6f));
    }

    /**
     * Make sure floating icon stay inside of target border
     */
    private void keepInBounds() {
        // Only tweens when the icon is partly outside the box, and it moves to a fresh random spot
        // inside over 0.5 s rather than to the nearest edge.
        if (getX() < 70 || getX() + pressButton.getWidth() > 500 || getY() < 150 || getY() + pressButton.getHeight() > 770) {
            addAction(Actions.moveTo(random.randomFloat(70f, 500f - pressButton.getWidth()), random.randomFloat(150f, 770f - pressButton.getHeight()), 0.5f, Interpolation.pow2Out));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // wander and pulse while not held
        if (!isPressed && isVisible()) {
            // Time comes from Gdx.graphics.getDeltaTime rather than the delta argument, and both
            // timers pause while the icon is held or hidden.
            moveTimer += Gdx.graphics.getDeltaTime();
            if (moveTimer > moveInterval) {
                moveTimer = 0;
                moveInterval = random.randomFloat(3f, 5f);
                moveAngle = random.randomFloat(0f, 359.0f);
            }
            sparkleTimer += Gdx.graphics.getDeltaTime();
            // Reset to zero instead of subtracting the interval, so the overshoot of the last
            // frame is dropped.
            if (sparkleTimer > sparkleInterval) {
                sparkleTimer = 0;
                sparkle();
            }
        }
    }

    private class RaySprite extends SpriteActor {
        public RaySprite(int x, int y, float scale, Color color, int dir, boolean shaking) {
            super(x, y, FloatingSparkles.this.game.assets.getRegion("rays_small"), shaking);
            setScale(scale);
            setOrigin(Align.center);
            setColor(color);
            // Rotates by 0.2 degrees per 0.01 s step, forever; the sign of dir sets the turning
            // direction.
            addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(0.2f * dir, 0.01f)));
            // The rays are scaled three times, so they ignore touches and do not take presses
            // around the icon.
            setTouchable(Touchable.disabled);
        }
    }
}

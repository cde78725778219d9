package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Draggable mug. Dropping it on a pet whose level is above 0 and below levelsPerRoom applies
 * coffee and sends the mug back above the screen.
 */
public class CoffeeMug extends PressableButton {
    private GameUtils utils = GameUtils.getInstance();

    private MainGame game;
    private PetBoard board;

    private boolean pressed;

    private boolean active;

    public CoffeeMug(TextureAtlas.AtlasRegion region, PetBoard board, MainGame game) {
        super(0f, 0f, region, false);
        setScale(1.5f);

        this.board = board;
        this.game = game;

        // Parked 100 above the top at a random x between 70 and 500 − getWidth(), until startMoving
        // runs.
        setPosition(utils.randomFloat(70, 500 - getWidth()), MainGame.HEIGHT + 100);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateVisibility();
    }

    @Override
    public void onPress() {
        pressed = true;
    }

    @Override
    public void onRelease() {
        pressed = false;
        checkDropOnPet();
    }

    public void dragTo(float x, float y) {
        // Dragging is limited to x 70..500 and y 150..770, with the mug centred under the touch
        // point.
        if (pressed && x > 70 && x < 500 && y > 150 && y < 770)
            setPosition(x - getWidth() * 0.5f, y - getHeight() * 0.5f);
    }

    public void startMoving() {
        active = true;
        // Drops straight down to a random y within 150..770 − getHeight() over 1 second, then plays
        // the sound.
        addAction(Actions.sequence(
                Actions.moveTo(getX(), utils.randomFloat(150, 770 - getHeight()), 1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.audio.play("audio/coffe_mug.mp3");
                    }
                })));
    }

    public boolean isActive() {
        return active;
    }

    private void checkDropOnPet() {
        for (int i = 0; i < board.getPetCount(); i++) {
            // Pets at level 0, or at levelsPerRoom or above, ignore the mug.
            if (Intersector.overlaps(board.getPet(i).getBounds(), getBounds()) && board.getPet(i).getLevel() > 0
                    && board.getPet(i).getLevel() < GameConfig.levelsPerRoom) {
                board.getPet(i).feedCoffee();
                // A mug caught while still falling stops falling.
                clearActions();
                setPosition(utils.randomFloat(70, 500 - getWidth()), MainGame.HEIGHT + 100);
                active = false;
            }
        }
    }

    /**
     * Passes whether the current room is room 0.
     */
    public void updateVisibility() {
        setVisible(GameSettings.currentRoom == 0);
    }
}

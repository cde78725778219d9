package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.badlogic.gdx.e.a.a.a;

/**
 * Draggable mug. Dropping it on a pet whose level is above 0 and below startingEggCount applies
 * coffee and sends the mug back above the screen.
 */
public class CoffeeMug extends PressableButton {
    private GameUtils utils = GameUtils.getInstance();

    private com.brimero.luckybannyevolution.MainGame game;
    private PetBoard board;

    private boolean pressed;

    private boolean active;

    public CoffeeMug(com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region, PetBoard board, com.brimero.luckybannyevolution.MainGame game) {
        super(0f, 0f, region, false);
        e(1.5f);

        this.board = board;
        this.game = game;

        // Parked 100 above the top at a random x between 70 and 500 − a(), until startMoving runs.
        d(utils.randomFloat(70, 500 - a()), MainGame.HEIGHT + 100);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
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
            d(x - a() * 0.5f, y - b() * 0.5f);
    }

    public void startMoving() {
        active = true;
        // Drops straight down to a random y within 150..770 − b() over 1 second, then plays the
        // sound.
        a(a.a(
                a.a(x(), utils.randomFloat(150, 770 - b()), 1),
                a.a(new Runnable() {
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
            // Pets at level 0, or at startingEggCount or above, ignore the mug.
            if (com.badlogic.gdx.math.e.a(board.getPet(i).getBounds(), getBounds()) && board.getPet(i).getLevel() > 0
                    && board.getPet(i).getLevel() < GameConfig.startingEggCount) {
                board.getPet(i).feedCoffee();
                // A mug caught while still falling stops falling.
                q();
                d(utils.randomFloat(70, 500 - a()), MainGame.HEIGHT + 100);
                active = false;
            }
        }
    }

    /**
     * Passes whether the current room is room 0.
     */
    public void updateVisibility() {
        a_(com.brimero.luckybannyevolution.state.GameSettings.currentRoom == 0);
    }
}

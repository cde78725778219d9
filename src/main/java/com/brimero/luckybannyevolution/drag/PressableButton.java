/*
 * Sprite button that reports touch presses and releases through overridable onPress and onRelease
 * hooks and can nudge itself while held. The four shorter constructors all lead into the
 * seven-argument one, which hands size and shaking to SpriteActor.
 */
package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PressableButton extends SpriteActor {

    public PressableButton(float x, float y, TextureAtlas.AtlasRegion region) {
        this(x, y, 0, 0, region, true, false);
    }

    public PressableButton(float x, float y, TextureAtlas.AtlasRegion region, boolean moveOnPress) {
        this(x, y, 0, 0, region, moveOnPress, false);
    }

    public PressableButton(float x, float y, TextureAtlas.AtlasRegion region, boolean moveOnPress, boolean shaking) {
        this(x, y, 0, 0, region, moveOnPress, shaking);
    }

    public PressableButton(float x, float y, float width, float height, TextureAtlas.AtlasRegion region) {
        this(x, y, width, height, region, true, false);
    }

    /**
     * The press adds 5 to getX() and subtracts 5 from getY(). The release undoes exactly that, so
     * each press and release pair nets to zero. The shorter constructors default to zero width and height,
     * moveOnPress true and shaking false.
     */
    public PressableButton(float x, float y, float width, float height, TextureAtlas.AtlasRegion region, final boolean moveOnPress, boolean shaking) {
        // A width and height of zero leave SpriteActor at the region's own size.
        super(x, y, width, height, region, shaking);
        
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(moveOnPress) {
                    PressableButton.this.setPosition(PressableButton.this.getX() + 5, PressableButton.this.getY() - 5);
                }
                // onPress runs after the shift, so the hook sees the pressed position.
                onPress();
                // Returning true claims the touch, which scene2d needs in order to send the
                // matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(moveOnPress) {
                    PressableButton.this.setPosition(PressableButton.this.getX() - 5, PressableButton.this.getY() + 5);
                }
                onRelease();
            }
        });
    }

    public void onRelease() {

    }

    public void onPress() {

    }

    public Rectangle getBounds() {
        // Built fresh from the current position and size, so while the button is held the
        // rectangle includes the 5-unit shift.
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

}

/*
 * Wraps a single SpriteActor in a group, so the press shift and the shaking position move the
 * group and carry the sprite with it. Presses and releases reach the onPress and onRelease hooks.
 */
package com.brimero.luckybannyevolution.drag;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PressableGroup extends Group {

    private SpriteActor content;
    private boolean shaking;

    public PressableGroup(float x, float y, TextureAtlas.AtlasRegion region, final boolean moveOnPress, boolean shaking) {
        this.shaking = shaking;
        
        // The x and y go to the sprite, not the group. The sprite keeps that offset from the
        // group's origin, which starts at 0, 0 and, under shaking, becomes MainGame.baseX/baseY.
        content = new SpriteActor(x, y, region);
        addActor(content);
        
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(moveOnPress) {
                    PressableGroup.this.setPosition(PressableGroup.this.getX() + 5, PressableGroup.this.getY() - 5);
                }
                onPress();
                // True keeps the touch, so touchUp reaches this listener and the shift is undone.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(moveOnPress) {
                    PressableGroup.this.setPosition(PressableGroup.this.getX() - 5, PressableGroup.this.getY() + 5);
                }
                onRelease();
            }
        });
    }
    
    /**
     * When shaking, every call ends by passing MainGame.baseX/baseY to the same setPosition that the
     * press and release shift uses.
     */
    public void act(float delta) {
        super.act(delta);
        if(shaking) {
            setPosition(MainGame.baseX, MainGame.baseY);
        }
    }

    public void onRelease() {

    }

    public void onPress() {

    }

}

/*
 * Two-state button that swaps between an on and an off region each time it is released, then calls
 * onToggleOn or onToggleOff for the new state.
 */
package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ToggleButton extends PressableButton {

    private boolean on;
    private TextureAtlas.AtlasRegion onRegion;
    private TextureAtlas.AtlasRegion offRegion;

    public ToggleButton(float x, float y, TextureAtlas.AtlasRegion onRegion, TextureAtlas.AtlasRegion offRegion, boolean on) {
        this(x, y, onRegion, offRegion, on, false);
    }

    public ToggleButton(float x, float y, TextureAtlas.AtlasRegion onRegion, TextureAtlas.AtlasRegion offRegion, boolean on, boolean shaking) {
        // Always moves on press; the starting region is chosen below from on.
        super(x, y, onRegion, true, shaking);

        this.onRegion = onRegion;
        this.offRegion = offRegion;
        this.on = on;

        setRegion(on == false ? offRegion : onRegion);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        this.on = ! this.on;
        // setRegion also resets the bounds to the new region's size, so the button's size follows
        // whichever region is showing.
        setRegion(this.on ? onRegion : offRegion);

        if(on) onToggleOn();
        else onToggleOff();
    }

    public void onToggleOn() {

    }

    public void onToggleOff() {

    }

}

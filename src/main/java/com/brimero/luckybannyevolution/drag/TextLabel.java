/*
 * Label that is positioned and scaled at construction and can follow the shared
 * MainGame.baseX/baseY position. The shorter constructor turns shaking off.
 */
package com.brimero.luckybannyevolution.drag;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextLabel extends Label {

    private boolean shaking;

    public TextLabel(CharSequence text, float x, float y, float scale, Color color, BitmapFont font, boolean shaking) {
        // The style is built with a null color; the real color is written into getStyle().fontColor
        // just below.
        super(text, new Label.LabelStyle(font, null));
        setPosition(x, y);
        setFontScale(scale);
        getStyle().fontColor = color;
        this.shaking = shaking;
    }

    public TextLabel(CharSequence text, float x, float y, float scale, Color color, BitmapFont font) {
        this(text, x, y, scale, color, font, false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // When shaking, the constructor's x and y hold only until the first act, since every act
        // overwrites them.
        if(shaking) {
            setPosition(MainGame.baseX, MainGame.baseY);
        }
    }


}

package com.brimero.luckybannyevolution.drag;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextButton extends Container<Label> {

    boolean shaking;
    private Label label;

    public TextButton(String text, float x, float y, float scale, Color color, BitmapFont font) {
        this(text, x, y, scale, color, font, false);
    }

    public TextButton(String text, float x, float y, int width, float scale, Color color, BitmapFont font) {
        this(text, x, y, width, scale, color, font, false);
    }

    public TextButton(String text, float x, float y, float scale, Color color, BitmapFont font, boolean shaking) {
        this(text, x, y, 0, scale, color, font, shaking);
    }

    public TextButton(String text, float x, float y, int width, float scale, Color color, BitmapFont font, boolean shaking) {

        fillX();
        setTransform(false);
        setPosition(x, y);
        
        // A width of 0, which the shorter constructors pass, never reaches setWidth(width).
        if(width > 0) {
            setWidth(width);
        }

        label = new Label(text, new Label.LabelStyle(font, color));
        label.setWrap(true);
        setActor(label);

        label.setFontScale(scale);
        // Color lives in getStyle().fontColor, so setTextColor can change it later without
        // rebuilding the label.
        setTextColor(color);

        this.shaking = shaking;
    }

    public void act(float delta) {
        // After the superclass step, a shaking button passes MainGame.baseX/baseY to setPosition on
        // every call.
        super.act(delta);
        if(shaking) {
            setPosition(MainGame.baseX, MainGame.baseY);
        }
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setTextColor(Color color) {
        label.getStyle().fontColor = color;
    }

}

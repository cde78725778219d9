package com.brimero.luckybannyevolution.drag;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextButton extends com.badlogic.gdx.e.a.b.b {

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

        d();
        e(false);
        d(x, y);
        
        // A width of 0, which the shorter constructors pass, never reaches c(width).
        if(width > 0) {
            c(width);
        }

        label = new Label(text, new Label.LabelStyle(font, color));
        label.b(true);
        b(label);

        label.b(scale);
        // Color lives in c().b, so setTextColor can change it later without rebuilding the label.
        setTextColor(color);

        this.shaking = shaking;
    }

    public void a(float f) {
        // After the superclass step, a shaking button passes MainGame.baseX/baseY to d on every
        // call.
        super.a(f);
        if(shaking) {
            d(MainGame.baseX, MainGame.baseY);
        }
    }

    public void setText(String text) {
        label.a(text);
    }

    public void setTextColor(Color color) {
        label.c().b = color;
    }

    /**
     * The constructor calls e(false); this is the only method shown that can pass true.
     */
    public void setEnabled(boolean enabled) {
        e(enabled);
    }

}

package com.brimero.luckybannyevolution.drag;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextLabel extends Label {

    private boolean shaking;

    public TextLabel(CharSequence text, float x, float y, float scale, Color color, BitmapFont font, boolean shaking) {
        // The style is built with a null color; the real color is written into c().b just below.
        super(text, new Label.LabelStyle(font, null));
        d(x, y);
        b(scale);
        c().b = color;
        this.shaking = shaking;
    }

    public TextLabel(CharSequence text, float x, float y, float scale, Color color, BitmapFont font) {
        this(text, x, y, scale, color, font, false);
    }

    @Override
    public void a(float f) {
        super.a(f);
        if(shaking) {
            d(MainGame.baseX, MainGame.baseY);
        }
    }


}

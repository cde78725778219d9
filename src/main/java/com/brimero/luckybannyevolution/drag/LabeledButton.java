package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.luckybannyevolution.MainGame;

public class LabeledButton extends Group {

    private final SpriteActor background;
    private final Label label;
    private boolean shaking;

    public LabeledButton(float x, float y, String text, TextureAtlas.AtlasRegion background, BitmapFont font, Color color) {
        this(x, y, 0, 0, text, 1f, background, font, color, false);
    }

    public LabeledButton(float x, float y, int width, int height, String text, float scale, TextureAtlas.AtlasRegion background, BitmapFont font, Color color) {
        this(x, y, width, height, text, scale, background, font, color, false);
    }

    public LabeledButton(float x, float y, int width, int height, String text, float scale, TextureAtlas.AtlasRegion background, BitmapFont font, Color color, boolean shaking) {
        d(x, y);

        // A width or height below 1 uses the region's own size; both must be at least 1 for the
        // given size to apply. That size reaches SpriteActor through its offset arguments.
        if(width < 1 || height < 1) {
            this.background = new SpriteActor(0, 0, background);
        } else {
            this.background = new SpriteActor(0, 0, width, height, background);
        }
        a(this.background);

        label = new Label(text, new Label.LabelStyle(font, color));
        a(label);
        label.b(scale);

        this.shaking = shaking;

        label.c().b = color;

        // an empty label takes the height of one line of text
        if("".equals(text)) {
            label.a("A");
            label.d(label.h());
            label.a("");
        }

        // Places the label at half the background's a()/b() minus half of the label's own g()/h().
        // Example: a 200 by 80 background with a 60 by 20 label gives (70, 30).
        label.d(this.background.a() / 2f - label.g() / 2f, this.background.b() / 2f - label.h() / 2f);

        a(new com.badlogic.gdx.e.a.c.b() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike PressableButton, the 5-unit shift is always applied, and onClick fires
                // only on release.
                LabeledButton.this.d(LabeledButton.this.x() + 5, LabeledButton.this.y() - 5);
                return true;
            }
            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                LabeledButton.this.d(LabeledButton.this.x() - 5, LabeledButton.this.y() + 5);
                onClick();
            }
        });
    }

    public void a(float f) {
        // After the superclass step, a shaking button passes MainGame.baseX/baseY to d on every
        // call.
        super.a(f);
        if(shaking) {
            d(MainGame.baseX, MainGame.baseY);
        }
    }

    /**
     * Reports the background's a() and b(), so these values follow background.setRegion.
     */
    @Override
    public float a() {
        return background.a();
    }

    @Override
    public float b() {
        return background.b();
    }

    public void onClick() {

    }

    /**
     * The label is placed again because new text changes its g() and h().
     */
    public void setText(String text) {
        label.a(text);

        label.d(background.a() / 2f - label.g() / 2f, background.b() / 2f - label.h() / 2f);
    }

    /**
     * A new region can change the background's a() and b(), so the label is re-centered.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        background.setRegion(region);

        label.d(background.a() / 2f - label.g() / 2f, background.b() / 2f - label.h() / 2f);
    }

    public void a(int index) {
        super.a(index);
        if(index == 1) {
            g(background.a() * 0.5f, background.b() * 0.5f);
        }
    }

}

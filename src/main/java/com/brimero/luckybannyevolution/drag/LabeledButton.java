package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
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
        setPosition(x, y);

        // A width or height below 1 uses the region's own size; both must be at least 1 for the
        // given size to apply. That size reaches SpriteActor through its width and height arguments.
        if(width < 1 || height < 1) {
            this.background = new SpriteActor(0, 0, background);
        } else {
            this.background = new SpriteActor(0, 0, width, height, background);
        }
        addActor(this.background);

        label = new Label(text, new Label.LabelStyle(font, color));
        addActor(label);
        label.setFontScale(scale);

        this.shaking = shaking;

        label.getStyle().fontColor = color;

        // an empty label takes the height of one line of text
        if("".equals(text)) {
            label.setText("A");
            label.setHeight(label.getPrefHeight());
            label.setText("");
        }

        // Places the label at half the background's getWidth()/getHeight() minus half of the label's
        // own getPrefWidth()/getPrefHeight().
        // Example: a 200 by 80 background with a 60 by 20 label gives (70, 30).
        label.setPosition(this.background.getWidth() / 2f - label.getPrefWidth() / 2f, this.background.getHeight() / 2f - label.getPrefHeight() / 2f);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike PressableButton, the 5-unit shift is always applied, and onClick fires
                // only on release.
                LabeledButton.this.setPosition(LabeledButton.this.getX() + 5, LabeledButton.this.getY() - 5);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                LabeledButton.this.setPosition(LabeledButton.this.getX() - 5, LabeledButton.this.getY() + 5);
                onClick();
            }
        });
    }

    public void act(float delta) {
        // After the superclass step, a shaking button passes MainGame.baseX/baseY to setPosition on
        // every call.
        super.act(delta);
        if(shaking) {
            setPosition(MainGame.baseX, MainGame.baseY);
        }
    }

    /**
     * Reports the background's getWidth() and getHeight(), so these values follow
     * background.setRegion.
     */
    @Override
    public float getWidth() {
        return background.getWidth();
    }

    @Override
    public float getHeight() {
        return background.getHeight();
    }

    public void onClick() {

    }

    /**
     * The label is placed again because new text changes its getPrefWidth() and getPrefHeight().
     */
    public void setText(String text) {
        label.setText(text);

        label.setPosition(background.getWidth() / 2f - label.getPrefWidth() / 2f, background.getHeight() / 2f - label.getPrefHeight() / 2f);
    }

    /**
     * A new region can change the background's getWidth() and getHeight(), so the label is
     * re-centered.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        background.setRegion(region);

        label.setPosition(background.getWidth() / 2f - label.getPrefWidth() / 2f, background.getHeight() / 2f - label.getPrefHeight() / 2f);
    }

    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        if(alignment == Align.center) {
            setOrigin(background.getWidth() * 0.5f, background.getHeight() * 0.5f);
        }
    }

}

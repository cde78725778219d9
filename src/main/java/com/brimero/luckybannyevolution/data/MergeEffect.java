/*
 * Plays a four-frame burst animation over a merged item. It keeps a fixed pool of three animated
 * images so up to three bursts can overlap, and a request made while all three are running is
 * dropped.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.AnimatedImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MergeEffect extends Group {
    AtlasRegion[] animFrames = new AtlasRegion[4];
    AnimatedImage[] effectSprites = new AnimatedImage[3];
    public MergeEffect(MainGame game) {
        animFrames[0] = game.assets.getRegion("anim0");
        animFrames[1] = game.assets.getRegion("anim1");
        animFrames[2] = game.assets.getRegion("anim2");
        animFrames[3] = game.assets.getRegion("anim3");
        for (int i = 0; i < effectSprites.length; i++) {
            effectSprites[i] = new AnimatedImage(0, 0, animFrames[0]);
            addActor(effectSprites[i]);
        }
    }

    public void playMergeEffect(float x, float y, float w, float h) {
        float ax, ay;
        // The burst is 1.5 times the target rectangle and shares its centre: ax = x - 0.25w, so x
        // 100 and w 80 give ax 80 and a width of 120. Each frame shows for 0.1 s.
        ax = x + w * 0.5f - w * 1.5f * 0.5f;
        ay = y + h * 0.5f - h * 1.5f * 0.5f;
        // The first idle sprite in pool order takes the burst.
        if (!effectSprites[0].getRunning()) {
            effectSprites[0].setPosition(ax, ay);
            effectSprites[0].playFrames(w * 1.5f, h * 1.5f, 0.1f, animFrames);
        } else if (!effectSprites[1].getRunning()) {
            effectSprites[1].setPosition(ax, ay);
            effectSprites[1].playFrames(w * 1.5f, h * 1.5f, 0.1f, animFrames);
        } else if (!effectSprites[2].getRunning()) {
            effectSprites[2].setPosition(ax, ay);
            effectSprites[2].playFrames(w * 1.5f, h * 1.5f, 0.1f, animFrames);
        }
    }

    @Override
    public float getWidth() {
        // The size is reported from the first pool sprite only.
        return effectSprites[0].getWidth();
    }

    @Override
    public float getHeight() {
        return effectSprites[0].getHeight();
    }
}

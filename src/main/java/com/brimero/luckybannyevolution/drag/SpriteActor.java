package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brimero.luckybannyevolution.MainGame;

public class SpriteActor extends Actor {

    private boolean shaking;
    private TextureAtlas.AtlasSprite sprite;
    private boolean flipX = false;
    private boolean flipY = false;
    private float givenWidth;
    private float givenHeight;

    public SpriteActor(float x, float y, TextureAtlas.AtlasRegion region) {
        this(x, y, 0, 0, region, false);
    }

    public SpriteActor(float x, float y, TextureAtlas.AtlasRegion region, boolean shaking) {
        this(x, y, 0, 0, region, shaking);
    }

    public SpriteActor(float x, float y, float width, float height, TextureAtlas.AtlasRegion region) {
        this(x, y, width, height, region, false);
    }

    public SpriteActor(float x, float y, float width, float height, Color color, TextureAtlas.AtlasRegion region) {
        this(x, y, width, height, color, region, false);
    }

    /**
     * Defaults: width and height are zero and the color is Color.WHITE.
     */
    public SpriteActor(float x, float y, float width, float height, TextureAtlas.AtlasRegion region, boolean shaking) {
        this(x, y, width, height, Color.WHITE, region, shaking);
    }

    public SpriteActor(float x, float y, float width, float height, Color color, TextureAtlas.AtlasRegion region, boolean shaking) {
        sprite = new TextureAtlas.AtlasSprite(region);

        setBounds(x, y, sprite.getWidth(), sprite.getHeight());
        this.givenWidth = width;
        this.givenHeight = height;
        // A nonzero width or height goes in as the last two arguments in place of sprite.getWidth()
        // and sprite.getHeight(). If only one is nonzero, the other is passed as 0.
        if(this.givenWidth != 0 || this.givenHeight != 0) {
            setBounds(x, y, this.givenWidth, this.givenHeight);
        }
        setColor(color);
        setDebug(MainGame.debug);

        if(shaking) enableShaking();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The fourth component is this actor's getColor().a scaled by parentAlpha.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        // A shaking actor takes MainGame.baseX/baseY on every draw while keeping getWidth() and
        // getHeight(), so a position set elsewhere is replaced before the sprite is placed.
        if(shaking) {           
            setBounds(MainGame.baseX, MainGame.baseY, getWidth(), getHeight());
        }
        sprite.setPosition(getX(), getY());
        sprite.setOrigin(getOriginX(), getOriginY());
        sprite.setSize(getWidth(), getHeight());
        sprite.setScale(getScaleX(), getScaleY());
        sprite.setRotation(getRotation());
        sprite.setColor(batch.getColor());
        sprite.draw(batch);
    }

    /**
     * When region.rotate is set, getRegionWidth() and getRegionHeight() are passed swapped, and each
     * flip flag maps to the opposite sprite.flip(boolean, boolean) arguments from the other branch.
     * setOrigin always gets half of region.packedWidth and half of region.packedHeight.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        sprite.setRegion(region);

        setOrigin(region.packedWidth / 2f, region.packedHeight / 2f);

        int width = region.getRegionWidth();
        int height = region.getRegionHeight();
        if (region.rotate) {
            sprite.rotate90(true);

            setBounds(getX(), getY(), height, width);
            if(flipX) {
                sprite.flip(true, false);
            }
            if(flipY) {
                sprite.flip(false, true);
            }
        } else {
            setBounds(getX(), getY(), width, height);
            if(flipX) {
                sprite.flip(false, true);
            }
            if(flipY) {
                sprite.flip(true, false);
            }
        }
    }

    /**
     * Same as setRegion, but uses the caller's width and height instead of region.getRegionWidth()
     * and region.getRegionHeight(). They are swapped in the same way when region.rotate is set.
     */
    public void setRegionSized(TextureAtlas.AtlasRegion region, float width, float height) {
        sprite.setRegion(region);

        setOrigin(region.packedWidth / 2f, region.packedHeight / 2f);

        if (region.rotate) {
            sprite.rotate90(true);

            setBounds(getX(), getY(), height, width);
            if(flipX) {
                sprite.flip(true, false);
            }
            if(flipY) {
                sprite.flip(false, true);
            }
        } else {
            setBounds(getX(), getY(), width, height);
            if(flipX) {
                sprite.flip(false, true);
            }
            if(flipY) {
                sprite.flip(true, false);
            }
        }
    }

    /**
     * One-way: nothing here sets shaking back to false.
     */
    public void enableShaking() {
        shaking = true;
    }

}

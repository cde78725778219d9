package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brimero.luckybannyevolution.MainGame;

public class SpriteActor extends Actor {

    private boolean shaking;
    private TextureAtlas.AtlasSprite sprite;
    private boolean flipX = false;
    private boolean flipY = false;
    private float offsetX;
    private float offsetY;

    public SpriteActor(float x, float y, TextureAtlas.AtlasRegion i) {
        this(x, y, 0, 0, i, false);
    }

    public SpriteActor(float x, float y, TextureAtlas.AtlasRegion i, boolean shaking) {
        this(x, y, 0, 0, i, shaking);
    }

    public SpriteActor(float x, float y, float offsetX, float offsetY, TextureAtlas.AtlasRegion i) {
        this(x, y, offsetX, offsetY, i, false);
    }

    public SpriteActor(float x, float y, float offsetX, float offsetY, Color color, TextureAtlas.AtlasRegion i) {
        this(x, y, offsetX, offsetY, color, i, false);
    }

    /**
     * Defaults: offsets are zero and the color is Color.c.
     */
    public SpriteActor(float x, float y, float offsetX, float offsetY, TextureAtlas.AtlasRegion i, boolean shaking) {
        this(x, y, offsetX, offsetY, Color.c, i, shaking);
    }

    public SpriteActor(float x, float y, float offsetX, float offsetY, Color color, TextureAtlas.AtlasRegion i, boolean shaking) {
        sprite = new TextureAtlas.AtlasSprite(i);

        b(x, y, sprite.d(), sprite.e());
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Nonzero offsets go in as the last two arguments in place of sprite.d() and sprite.e().
        // If only one is nonzero, the other is passed as 0.
        if(this.offsetX != 0 || this.offsetY != 0) {
            b(x, y, this.offsetX, this.offsetY);
        }
        b(color);
        d(MainGame.debug);

        if(shaking) enableShaking();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        // The fourth component is this actor's H().L scaled by parentAlpha.
        batch.a(H().I, H().J, H().K, H().L * parentAlpha);
        // A shaking actor takes MainGame.baseX/baseY on every draw while keeping a() and b(), so a
        // position set elsewhere is replaced before the sprite is placed.
        if(shaking) {           
            b(MainGame.baseX, MainGame.baseY, a(), b());
        }
        sprite.b(x(), y());
        sprite.d(C(), D());
        sprite.a(a(), b());
        sprite.e(E(), F());
        sprite.a(G());
        sprite.a(batch.c());
        sprite.a(batch);
    }

    /**
     * When region.i is set, n() and o() are passed swapped, and each flip flag maps to the
     * opposite sprite.a(boolean, boolean) arguments from the other branch. g always gets half of
     * region.g and half of region.h.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        sprite.a(region);

        g(region.g / 2f, region.h / 2f);

        int width = region.n();
        int height = region.o();
        if (region.i) {
            sprite.a(true);

            b(x(), y(), height, width);
            if(flipX) {
                sprite.a(true, false);
            }
            if(flipY) {
                sprite.a(false, true);
            }
        } else {
            b(x(), y(), width, height);
            if(flipX) {
                sprite.a(false, true);
            }
            if(flipY) {
                sprite.a(true, false);
            }
        }
    }

    /**
     * Same as setRegion, but uses the caller's width and height instead of region.n() and
     * region.o(). They are swapped in the same way when region.i is set.
     */
    public void setRegionSized(TextureAtlas.AtlasRegion region, float width, float height) {
        sprite.a(region);

        g(region.g / 2f, region.h / 2f);

        if (region.i) {
            sprite.a(true);

            b(x(), y(), height, width);
            if(flipX) {
                sprite.a(true, false);
            }
            if(flipY) {
                sprite.a(false, true);
            }
        } else {
            b(x(), y(), width, height);
            if(flipX) {
                sprite.a(false, true);
            }
            if(flipY) {
                sprite.a(true, false);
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

/*
 * Draws an atlas region only where a mask sprite has alpha. The mask is first written into the
 * framebuffer's alpha channel alone, and then the region is blended against that destination
 * alpha.
 */
package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MaskedImage extends Actor {

    private TextureAtlas.AtlasRegion region;
    private TextureAtlas.AtlasSprite mask;

    public MaskedImage(int x, int y, int width, int height, TextureAtlas.AtlasRegion image, TextureAtlas.AtlasRegion maskImage) {
        mask = new TextureAtlas.AtlasSprite(maskImage);

        setBounds(x, y, mask.getWidth(), mask.getHeight());
        // If either given size is nonzero, both replace the mask size for the content; the mask
        // itself is still drawn at its own size.
        if(width != 0 || height != 0) {
            setBounds(x, y, width, height);
        }

        region = image;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * (parentAlpha));
        
        drawMask(batch, parentAlpha);
        drawContent(batch, parentAlpha);
        
    }
    
    private void drawMask(Batch batch, float parentAlpha)
    {       
        Gdx.gl.glColorMask(false, false, false, true);
        batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ZERO);
        
        mask.setColor(batch.getColor());
        mask.setPosition(getX(), getY());
        mask.draw(batch);
        
        
        // Flushed while color writes are still limited to alpha. glColorMask is not batch state,
        // so mask sprites still pending in the batch would otherwise be written once color writes
        // are turned back on.
        batch.flush();
    }
    
    private void drawContent(Batch batch, float parentAlpha)
    {
        Gdx.gl.glColorMask(true, true, true, true);
        batch.setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
        
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        // Restores the usual alpha blending for whatever the batch draws next.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}

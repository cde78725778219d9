package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MaskedImage extends Actor {

    private TextureAtlas.AtlasRegion region;
    private TextureAtlas.AtlasSprite mask;

    public MaskedImage(int x, int y, int width, int height, TextureAtlas.AtlasRegion images, TextureAtlas.AtlasRegion masks) {
        mask = new TextureAtlas.AtlasSprite(masks);

        b(x, y, mask.d(), mask.e());
        // A nonzero width or height replaces the mask's own size. The other value is then used as
        // given, even if it is 0.
        if(width != 0 || height != 0) {
            b(x, y, width, height);
        }

        region = images;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        batch.a(H().I, H().J, H().K, H().L * (parentAlpha));
        
        // Order matters: the mask writes destination alpha, and the blend used for the content
        // reads it.
        drawMask(batch, parentAlpha);
        drawContent(batch, parentAlpha);
        
    }
    
    private void drawMask(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha)
    {       
        // Only alpha is writable here, so the mask leaves colors already drawn untouched.
        Gdx.gl.glColorMask(false, false, false, true);
        // GL_ONE, GL_ZERO
        batch.a(1, 0);
        
        mask.a(batch.c());
        mask.b(x(), y());
        mask.a(batch);
        
        
        batch.f();
    }
    
    private void drawContent(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha)
    {
        Gdx.gl.glColorMask(true, true, true, true);
        // GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA
        batch.a(772, 773);
        
        batch.a(region, x(), y(), a(), b());
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        batch.a(770, 771);
    }
}

/*
 * Steps an image through an array of atlas regions using a scene2d repeat of run-then-delay,
 * sizing each frame with setRegionSized; the running flag and the onFinished hook report when a
 * non-looping play ends.
 */
package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

public class AnimatedImage extends SpriteActor {

    private int frameIndex = 0;
    private boolean running;

    public AnimatedImage(float x, float y, TextureAtlas.AtlasRegion frame) {
        super(x, y, frame);
        setTouchable(Touchable.disabled);
    }

    public void playFrames(final float width, final float height, float frameDelay, final TextureAtlas.AtlasRegion[] frames) {
        playFramesWithOptions(width, height, frameDelay, frames, false, true);
    }

    public void playFramesWithOptions(final float width, final float height, final float frameDelay, final TextureAtlas.AtlasRegion[] frames, final boolean loop, final boolean stopAtEnd) {
        this.running = true;
        frameIndex = 0;
        // Without looping the step runs frames.length + 1 times. With 3 frames, runs one to three
        // show frames 0 to 2, and the fourth run finds frameIndex 3: it hides the image and ends
        // if stopAtEnd is set, and otherwise leaves the last frame showing with running still
        // true.
        addAction(Actions.repeat(loop ? RepeatAction.FOREVER : frames.length + 1, Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(true);
                        if (frameIndex > frames.length - 1 && stopAtEnd && ! loop) {
                            setVisible(false);
                            AnimatedImage.this.onFinished();
                            AnimatedImage.this.running = false;
                        }
                        if (frameIndex < frames.length) {
                            setRegionSized(frames[frameIndex], width, height);
                        }
                        frameIndex ++;
                        // Looping wraps the index to 0 after the last frame, and the ending branch
                        // above requires no looping, so a looping play never finishes.
                        if (frameIndex >= frames.length && loop) {
                            frameIndex = 0;
                        }
                    }
                }), Actions.delay(frameDelay))));
    }

    public void onFinished() {

    }

    public boolean getRunning() {
        return running;
    }

}

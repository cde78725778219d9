// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * The renamed sprite batch. No pixels leave it: it keeps its colour, blend function and
 * projection, and checks that drawing happens between begin() and end().
 */
public class a {
	private final Color color = new Color(1, 1, 1, 1);
	private final Matrix4 projection = new Matrix4();
	private int blendSrc = 770, blendDst = 771;
	private boolean drawing;

	public void begin() {
		if (drawing) throw new IllegalStateException("Batch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("Batch.begin must be called before end.");
		drawing = false;
	}

	public void setProjectionMatrix(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, projection.val, 0, 16);
	}

	public void draw(Texture texture, float x, float y) {
		checkDrawing();
	}

	/** draw(region, x, y, width, height) */
	public void a(TextureRegion region, float x, float y, float width, float height) {
		checkDrawing();
	}

	/** setColor(r, g, b, a) */
	public void a(float r, float g, float b, float alpha) {
		color.set(r, g, b, alpha);
	}

	/** getColor: the batch's own colour. */
	public Color c() {
		return color;
	}

	/** setBlendFunction(src, dst) */
	public void a(int src, int dst) {
		blendSrc = src;
		blendDst = dst;
	}

	/** flush */
	public void f() {
	}

	public void dispose() {
	}

	private void checkDrawing() {
		if (!drawing) throw new IllegalStateException("Batch.begin must be called before draw.");
	}
}

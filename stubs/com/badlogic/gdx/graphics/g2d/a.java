// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * The renamed sprite batch. No pixels leave it: it keeps its colour and checks that drawing
 * happens between begin() and end().
 */
public class a {
	private final Color color = new Color(1, 1, 1, 1);
	private boolean drawing;

	public void begin() {
		if (drawing) throw new IllegalStateException("Batch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("Batch.begin must be called before end.");
		drawing = false;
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

	/** setBlendFunction(src, dst): drawing only. */
	public void a(int src, int dst) {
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

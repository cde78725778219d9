// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Disposable;
import java.util.function.IntToDoubleFunction;

/**
 * A font that measures text plainly: each character's advance in pixels at the size the font was
 * generated at. Draws nothing.
 */
public class BitmapFont implements Disposable {
	private final IntToDoubleFunction advance;
	private final float lineHeight;

	/** advance: a character's advance in pixels; lineHeight: the distance between lines in pixels. */
	public BitmapFont(IntToDoubleFunction advance, float lineHeight) {
		this.advance = advance;
		this.lineHeight = lineHeight;
	}

	/** The distance between two lines, in pixels. */
	public float getLineHeight() {
		return lineHeight;
	}

	/** The width of the widest line of text (lines split at '\n'), in pixels. */
	public float measureWidth(CharSequence text) {
		double widest = 0, line = 0;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == '\n') {
				widest = Math.max(widest, line);
				line = 0;
			} else {
				line += advance.applyAsDouble(ch);
			}
		}
		return (float) Math.max(widest, line);
	}

	@Override
	public void dispose() {
	}
}

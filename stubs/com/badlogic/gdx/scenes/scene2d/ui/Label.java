// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;

/**
 * Text in a style's font. Its preferred size is measured plainly from the font (widest line, and
 * lines times line height; no text, no lines), times the font scale; with wrap on, lines break at spaces to fit the
 * label's width. A new label takes its preferred size.
 */
public class Label extends Actor {
	private final LabelStyle labelStyle;
	private final StringBuilder labelText = new StringBuilder();
	private float labelFontScale = 1;
	private boolean labelWrap;

	public Label(CharSequence text, LabelStyle style) {
		labelStyle = style;
		if (text != null) labelText.append(text);
		f(g(), h());
	}

	public static class LabelStyle {
		public BitmapFont font;
		/** fontColor */
		public Color b;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.b = fontColor;
		}
	}

	/** getStyle */
	public LabelStyle c() {
		return labelStyle;
	}

	/** setText */
	public void a(CharSequence text) {
		labelText.setLength(0);
		if (text != null) labelText.append(text);
	}

	public void setText(CharSequence text) {
		a(text);
	}

	/** setFontScale */
	public void b(float fontScale) {
		labelFontScale = fontScale;
	}

	/** setWrap */
	public void b(boolean wrap) {
		labelWrap = wrap;
	}

	/** preferred width: the widest line of the current text */
	public float g() {
		float widest = 0;
		for (String line : lines()) widest = Math.max(widest, labelStyle.font.measureWidth(line) * labelFontScale);
		return widest;
	}

	/** preferred height: the current text's lines times the line height */
	public float h() {
		return lines().size() * labelStyle.font.getLineHeight() * labelFontScale;
	}

	private ArrayList<String> lines() {
		ArrayList<String> lines = new ArrayList<>();
		if (labelText.length() == 0) return lines;
		float room = getWidth();
		for (String paragraph : labelText.toString().split("\n", -1)) {
			if (!labelWrap || room <= 0) {
				lines.add(paragraph);
				continue;
			}
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && labelStyle.font.measureWidth(longer) * labelFontScale > room) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}

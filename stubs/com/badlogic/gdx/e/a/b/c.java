// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The renamed label class; it is a Label, and its a is a LabelStyle. */
public class c extends Label {
	public c(CharSequence text, a style) {
		super(text, style);
	}

	/** The renamed LabelStyle. */
	public static class a extends Label.LabelStyle {
		public a(BitmapFont font, Color fontColor) {
			super(font, fontColor);
		}
	}
}

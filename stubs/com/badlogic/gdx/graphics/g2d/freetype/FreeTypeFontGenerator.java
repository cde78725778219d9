// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;
import java.nio.ByteBuffer;

/**
 * Makes BitmapFonts from a TrueType file. Only the metrics are read (head, hhea, hmtx and a
 * format 4 cmap): a character's advance and the line height at the requested pixel size.
 */
public class FreeTypeFontGenerator implements Disposable {
	/** How a font is generated; only the size matters to measuring, the rest is drawing only. */
	public static class FreeTypeFontParameter {
		public int size = 16;
		public Color color;
		public float borderWidth;
		public Color borderColor;
		public Texture.TextureFilter u;
	}

	private final ByteBuffer font;
	private int unitsPerEm, lineUnits, numberOfHMetrics, hmtx, cmap4;

	public FreeTypeFontGenerator(FileHandle fontFile) {
		String path = fontFile.path();
		font = ByteBuffer.wrap(fontFile.readBytes());
		try {
			int head = table("head"), hhea = table("hhea");
			hmtx = table("hmtx");
			unitsPerEm = font.getShort(head + 18) & 0xffff;
			lineUnits = font.getShort(hhea + 4) - font.getShort(hhea + 6) + font.getShort(hhea + 8);
			numberOfHMetrics = font.getShort(hhea + 34) & 0xffff;
			cmap4 = unicodeMap(table("cmap"));
		} catch (RuntimeException ex) {
			throw new RuntimeException("Couldn't create font from file: " + path, ex);
		}
		if (unitsPerEm == 0 || numberOfHMetrics == 0 || cmap4 < 0) throw new RuntimeException("Couldn't create font from file: " + path);
	}

	public BitmapFont generateFont(FreeTypeFontParameter parameter) {
		final float scale = parameter.size / (float) unitsPerEm;
		return new BitmapFont(ch -> Math.round(advance(glyph(ch)) * scale), Math.round(lineUnits * scale));
	}

	private int table(String tag) {
		int count = font.getShort(4) & 0xffff;
		for (int n = 0; n < count; n++) {
			int record = 12 + 16 * n;
			String name = new String(new byte[] {font.get(record), font.get(record + 1), font.get(record + 2), font.get(record + 3)}, java.nio.charset.StandardCharsets.ISO_8859_1);
			if (name.equals(tag)) return font.getInt(record + 8);
		}
		throw new RuntimeException("No '" + tag + "' table");
	}

	/** The offset of the Unicode format 4 subtable of the cmap, or -1. */
	private int unicodeMap(int cmap) {
		int count = font.getShort(cmap + 2) & 0xffff;
		for (int n = 0; n < count; n++) {
			int record = cmap + 4 + 8 * n;
			int platform = font.getShort(record) & 0xffff, encoding = font.getShort(record + 2) & 0xffff;
			int sub = cmap + font.getInt(record + 4);
			if ((platform == 0 || platform == 3 && encoding == 1) && font.getShort(sub) == 4) return sub;
		}
		return -1;
	}

	/** The glyph of a character, 0 when the font has none. */
	private int glyph(int ch) {
		int segCount = (font.getShort(cmap4 + 6) & 0xffff) / 2;
		int ends = cmap4 + 14, starts = ends + 2 * segCount + 2, deltas = starts + 2 * segCount, ranges = deltas + 2 * segCount;
		for (int s = 0; s < segCount; s++) {
			if ((font.getShort(ends + 2 * s) & 0xffff) < ch) continue;
			int start = font.getShort(starts + 2 * s) & 0xffff;
			if (start > ch) return 0;
			int delta = font.getShort(deltas + 2 * s);
			int range = font.getShort(ranges + 2 * s) & 0xffff;
			if (range == 0) return (ch + delta) & 0xffff;
			int g = font.getShort(ranges + 2 * s + range + 2 * (ch - start)) & 0xffff;
			return g == 0 ? 0 : (g + delta) & 0xffff;
		}
		return 0;
	}

	/** A glyph's advance in font units; a character the font lacks takes no room. */
	private int advance(int glyph) {
		if (glyph == 0) return 0;
		int metric = Math.min(glyph, numberOfHMetrics - 1);
		return font.getShort(hmtx + 4 * metric) & 0xffff;
	}

	@Override
	public void dispose() {
	}
}

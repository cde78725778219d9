// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * Named regions of page images, read from an .atlas file: each page is its image's file name,
 * page lines (size, format, filter, repeat), then regions, each a name followed by its fields
 * (rotate, xy, size, orig, offset, index; or bounds, offsets). A blank line starts a new page.
 */
public class TextureAtlas implements Disposable {
	/** A region of a page. g, h: its packed size (unrotated); i: stored rotated 90 degrees. */
	public static class AtlasRegion extends TextureRegion {
		public int g, h;
		public boolean i;
		private String name;
		private int originalWidth, originalHeight;

		AtlasRegion(Texture texture, String name) {
			this.texture = texture;
			this.name = name;
		}
	}

	/**
	 * A sprite showing an atlas region at a position and size. Its origin, scale, rotation, colour
	 * and flips only change how it is drawn, so they are not kept.
	 */
	public static class AtlasSprite extends TextureRegion {
		private float x, y, width, height;

		public AtlasSprite(AtlasRegion region) {
			setRegion(region);
			width = region.originalWidth;
			height = region.originalHeight;
		}

		/** getWidth */
		public float d() {
			return width;
		}

		/** getHeight */
		public float e() {
			return height;
		}

		/** setPosition */
		public void b(float x, float y) {
			this.x = x;
			this.y = y;
		}

		/** setOrigin */
		public void d(float originX, float originY) {
		}

		/** setSize */
		public void a(float width, float height) {
			this.width = width;
			this.height = height;
		}

		/** setScale */
		public void e(float scaleX, float scaleY) {
		}

		/** setRotation (degrees) */
		public void a(float degrees) {
		}

		/** setColor */
		public void a(Color tint) {
		}

		/** draw */
		public void a(a batch) {
			batch.a(this, x, y, width, height);
		}

		/** setRegion: shows another region, keeping the sprite's size. */
		public void a(AtlasRegion region) {
			setRegion(region);
		}

		/** rotate90: turns the shown image a quarter (clockwise or not). */
		public void a(boolean clockwise) {
		}

		/** flip: mirrors the shown image along x and/or y. */
		public void a(boolean x, boolean y) {
		}
	}

	private final List<AtlasRegion> regions = new ArrayList<>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		AtlasRegion region = null;
		int[] xy = null, size = null;
		for (String line : packFile.readString().split("\\r?\\n")) {
			if (line.trim().isEmpty()) {
				if (region != null) finish(region, xy, size);
				page = null;
				region = null;
				continue;
			}
			if (page == null) {
				page = new Texture(packFile.sibling(line.trim()));
				continue;
			}
			int colon = line.indexOf(':');
			if (colon < 0) {
				if (region != null) finish(region, xy, size);
				region = new AtlasRegion(page, line.trim());
				xy = null;
				size = null;
				continue;
			}
			if (region == null) continue; // page fields: size, format, filter, repeat
			String key = line.substring(0, colon).trim();
			String value = line.substring(colon + 1).trim();
			switch (key) {
			case "rotate":
				region.i = value.equals("true") || value.equals("90");
				break;
			case "xy":
				xy = ints(value);
				break;
			case "size":
				size = ints(value);
				break;
			case "bounds": {
				int[] b = ints(value);
				xy = new int[] {b[0], b[1]};
				size = new int[] {b[2], b[3]};
				break;
			}
			case "orig": {
				int[] o = ints(value);
				region.originalWidth = o[0];
				region.originalHeight = o[1];
				break;
			}
			case "offsets": {
				int[] o = ints(value);
				region.originalWidth = o[2];
				region.originalHeight = o[3];
				break;
			}
			default: // offset, index and other fields are not needed
			}
		}
		if (region != null) finish(region, xy, size);
	}

	private void finish(AtlasRegion region, int[] xy, int[] size) {
		if (xy == null || size == null) throw new RuntimeException("Invalid atlas region: " + region.name);
		region.regionX = xy[0];
		region.regionY = xy[1];
		region.g = size[0];
		region.h = size[1];
		region.regionWidth = region.i ? size[1] : size[0];
		region.regionHeight = region.i ? size[0] : size[1];
		if (region.originalWidth == 0 && region.originalHeight == 0) {
			region.originalWidth = size[0];
			region.originalHeight = size[1];
		}
		regions.add(region);
	}

	private static int[] ints(String value) {
		String[] parts = value.split(",");
		int[] result = new int[parts.length];
		for (int n = 0; n < parts.length; n++) result[n] = Integer.parseInt(parts[n].trim());
		return result;
	}

	/** The first region with this name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name)) return region;
		}
		return null;
	}

	/** The page images keep no pixels, so there is nothing to release. */
	@Override
	public void dispose() {
	}
}

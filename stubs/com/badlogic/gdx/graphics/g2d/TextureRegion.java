// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in texture pixels. */
public class TextureRegion {
	Texture texture;
	int regionX, regionY, regionWidth, regionHeight;

	void setRegion(TextureRegion region) {
		texture = region.texture;
		regionX = region.regionX;
		regionY = region.regionY;
		regionWidth = region.regionWidth;
		regionHeight = region.regionHeight;
	}

	/** getRegionWidth */
	public int n() {
		return regionWidth;
	}

	/** getRegionHeight */
	public int o() {
		return regionHeight;
	}
}

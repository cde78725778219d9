// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;

/** Gdx.graphics on Android: the view's size and the frame delta, set by the frame loop. */
final class AndroidGraphics implements Graphics {
	int width, height;
	float delta;

	@Override
	public float f() {
		return delta;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/** A window size can't be set on Android. */
	@Override
	public boolean setWindowedMode(int width, int height) {
		return false;
	}
}

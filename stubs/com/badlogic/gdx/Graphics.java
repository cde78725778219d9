// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** The display: its size in pixels and the time the last frame took. */
public interface Graphics {
	/** The seconds since the previous frame. */
	float f();

	int getWidth();

	int getHeight();

	boolean setWindowedMode(int width, int height);
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

/** GL calls; no pixels are drawn, so they do nothing. */
public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}

	public void glColorMask(boolean r, boolean g, boolean b, boolean a) {
	}
}

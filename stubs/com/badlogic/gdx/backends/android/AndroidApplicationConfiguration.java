// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

/**
 * Surface settings the launcher sets: colour, depth and stencil bits and samples. Nothing reads
 * them, as nothing is drawn.
 */
public class AndroidApplicationConfiguration {
	public int r = 8, g = 8, b = 8, a = 8, depth = 16, stencil = 0, numSamples = 0;
}

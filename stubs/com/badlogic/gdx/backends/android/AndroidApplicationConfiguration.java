// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

/** Surface settings: a, b, c, d = red, green, blue, alpha bits; e = depth bits; f = stencil bits; g = samples. */
public class AndroidApplicationConfiguration {
	public int a = 8, b = 8, c = 8, d = 8, e = 16, f = 0, g = 0;
}

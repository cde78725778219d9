// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** Maths helpers. */
public class f {
	public static float c(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float d(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}

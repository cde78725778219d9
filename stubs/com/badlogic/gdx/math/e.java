// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** Intersection tests. */
public class e {
	public static boolean a(k r1, k r2) {
		return r1.overlaps(r2);
	}
}

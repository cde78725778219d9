// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** A 4x4 matrix, column-major, as the camera hands it to the drawing code. */
public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		val[0] = val[5] = val[10] = val[15] = 1;
	}
}

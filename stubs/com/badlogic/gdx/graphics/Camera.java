// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.m;

/** A camera: the world rectangle of size j x viewportHeight centred on position; f is its combined matrix. */
public abstract class Camera {
	public final m position = new m();
	public float j;
	public float viewportHeight;
	public final Matrix4 f = new Matrix4();

	/** Recomputes the combined matrix (an orthographic projection of the world rectangle). */
	public void update() {
		float[] v = f.val;
		java.util.Arrays.fill(v, 0);
		v[0] = j == 0 ? 0 : 2 / j;
		v[5] = viewportHeight == 0 ? 0 : 2 / viewportHeight;
		v[10] = 1;
		v[12] = -position.x * v[0];
		v[13] = -position.y * v[5];
		v[15] = 1;
	}
}

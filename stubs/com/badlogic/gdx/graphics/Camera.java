// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.m;

/** A camera: the world rectangle of size j x viewportHeight centred on position; f is its combined matrix (drawing only). */
public abstract class Camera {
	public final m position = new m();
	public float j;
	public float viewportHeight;
	public final Matrix4 f = new Matrix4();
}

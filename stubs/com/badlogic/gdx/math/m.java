// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** A 2D vector. */
public class m {
	public float x, y;

	public m() {
	}

	public m(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public m set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
}

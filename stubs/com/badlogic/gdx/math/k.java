// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** An axis-aligned rectangle. */
public class k {
	public float x, y, width, height;

	public k() {
	}

	public k(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean overlaps(k r) {
		return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
	}
}

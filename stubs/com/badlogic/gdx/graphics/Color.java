// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

/** An RGBA colour; I, J, K, L are red, green, blue and alpha. */
public class Color {
	public static final Color c = new Color(1, 1, 1, 1);
	public static final Color e = new Color(0.25f, 0.25f, 0.25f, 1);
	public static final Color f = new Color(0, 0, 0, 1);
	public static final Color v = new Color(1, 0, 0, 1);
	public static final Color y = new Color(0, 1, 0, 1);

	public float I, J, K, L;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		I = r;
		J = g;
		K = b;
		L = a;
	}

	public Color(Color color) {
		set(color);
	}

	public Color set(Color color) {
		I = color.I;
		J = color.J;
		K = color.K;
		L = color.L;
		return this;
	}

	public Color set(float r, float g, float b, float a) {
		I = r;
		J = g;
		K = b;
		L = a;
		return this;
	}
}

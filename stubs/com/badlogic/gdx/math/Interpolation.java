// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** A curve from 0 to 1; its ends are exact. */
public abstract class Interpolation {
	public static final Interpolation z = curve(1);
	public static final Interpolation e = curve(2);
	public static final Interpolation A = curve(3);
	public static final Interpolation D = curve(4);
	public static final Interpolation G = curve(5);
	public static final Interpolation N = curve(6);
	public static final Interpolation P = curve(7);

	public abstract float apply(float a);

	private static Interpolation curve(final int kind) {
		return new d() {
			@Override
			public float apply(float a) {
				if (a <= 0) return 0;
				if (a >= 1) return 1;
				switch (kind) {
				case 1: return a * a; // ease in
				case 2: return 1 - (1 - a) * (1 - a); // ease out
				case 3: return (float) Math.sin(a * Math.PI / 2); // sine out
				case 4: return 1 - (1 - a) * (1 - a) * (1 - a); // cubic out
				case 5: return 1 - (float) Math.pow(2, -10 * a) * (1 - a); // strong out
				case 6: { float t = a - 1; return t * t * (2.7f * t + 1.7f) + 1; } // swing out
				case 7: return bounceOut(a);
				default: return a;
				}
			}
		};
	}

	private static float bounceOut(float a) {
		if (a < 1 / 2.75f) return 7.5625f * a * a;
		if (a < 2 / 2.75f) { a -= 1.5f / 2.75f; return 7.5625f * a * a + 0.75f; }
		if (a < 2.5f / 2.75f) { a -= 2.25f / 2.75f; return 7.5625f * a * a + 0.9375f; }
		a -= 2.625f / 2.75f;
		return 7.5625f * a * a + 0.984375f;
	}
}

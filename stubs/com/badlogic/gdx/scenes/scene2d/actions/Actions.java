// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.e.a.a.k;
import com.badlogic.gdx.math.Interpolation;

/** The real-named Actions: the renamed factories are inherited, these are the same under real names. */
public class Actions extends com.badlogic.gdx.e.a.a.a {
	public static k sequence(k... actions) {
		return a(actions);
	}

	public static k repeat(int count, k action) {
		return a(count, action);
	}

	public static k run(Runnable runnable) {
		return a(runnable);
	}

	public static k delay(float duration) {
		return b(duration);
	}

	public static k moveTo(float x, float y, float duration) {
		return a(x, y, duration);
	}

	public static k moveTo(float x, float y, float duration, Interpolation interpolation) {
		return a(x, y, duration, interpolation);
	}

	public static k moveBy(float dx, float dy, float duration) {
		return b(dx, dy, duration);
	}

	public static k moveBy(float dx, float dy, float duration, Interpolation interpolation) {
		return b(dx, dy, duration, interpolation);
	}

	public static k scaleTo(float scaleX, float scaleY, float duration) {
		return c(scaleX, scaleY, duration);
	}

	public static k rotateBy(float degrees, float duration) {
		return d(degrees, duration);
	}

	public static k removeActor() {
		return removeFromParent();
	}
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws shapes; no pixels leave it, so it does nothing. */
public class ShapeRenderer {
	public enum ShapeType {
		Filled
	}

	public void setProjectionMatrix(Matrix4 matrix) {
	}

	public void begin(ShapeType type) {
	}

	public void setColor(Color color) {
	}

	public void rect(float x, float y, float width, float height) {
	}

	public void end() {
	}

	public void dispose() {
	}
}

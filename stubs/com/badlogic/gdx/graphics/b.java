// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

/** The renamed colour class; it is a Color. */
public class b extends Color {
	public b(float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}

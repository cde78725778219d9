// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** A 4x4 matrix, as the camera hands it to the drawing code; no pixels are drawn, so it holds no values. */
public class Matrix4 {
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

/** The renamed orthographic camera. */
public class j extends Camera {
}

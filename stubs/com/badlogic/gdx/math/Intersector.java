// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** The real name of the intersection tests (math.e). */
public class Intersector extends e {
}

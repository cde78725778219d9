// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** The real name of the maths helpers (math.f). */
public class MathUtils extends f {
}

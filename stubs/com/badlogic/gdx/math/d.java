// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.math;

/** The renamed interpolation class; its constants are Interpolation's. */
public abstract class d extends Interpolation {
}

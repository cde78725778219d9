// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a;

/** The renamed Touchable; Actor maps each constant onto the same Touchable state. */
public enum i {
	enabled, disabled
}

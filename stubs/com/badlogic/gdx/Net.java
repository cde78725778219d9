// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** Opens addresses in the device's browser. */
public interface Net {
	boolean openURI(String uri);

	default boolean a(String uri) {
		return openURI(uri);
	}
}

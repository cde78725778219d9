// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.utils;

/** Something that holds resources until disposed. */
public interface Disposable {
	void dispose();
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** The renamed view of the application (Application extends it). */
public interface a_2 {
	enum a {
		Android, Desktop
	}

	/** Logs msg under tag. */
	void a(String tag, String msg);
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** The running application. */
public interface Application extends a_2 {
	enum ApplicationType {
		Android, Desktop
	}

	ApplicationType getType();

	/** The platform, as a_2.a. */
	default a_2.a D() {
		return a_2.a.valueOf(getType().name());
	}

	Preferences getPreferences(String name);

	/** Runs r on the render thread before the next frame's render. */
	void postRunnable(Runnable r);

	/** Quits: the game is paused and disposed as the platform closes it. */
	void exit();
}

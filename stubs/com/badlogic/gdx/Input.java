// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** Input from the device; events go to the installed InputProcessor. */
public interface Input {
	class Keys {
		public static final int BACK = 4;
	}

	/** Catch the back key: it then reaches the processor as keyDown(Keys.BACK). */
	void a(boolean catchBack);

	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();
}

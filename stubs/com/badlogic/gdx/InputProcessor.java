// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** Receives input events; screen coordinates are pixels with the origin at the top left. */
public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	boolean keyTyped(char character);

	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchUp(int screenX, int screenY, int pointer, int button);

	boolean touchDragged(int screenX, int screenY, int pointer);
}

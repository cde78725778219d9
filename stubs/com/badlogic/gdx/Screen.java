// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** One screen of the game, driven by the Game (f). */
public interface Screen {
	void show();

	void render(float delta);

	void resize(int width, int height);

	void pause();

	void resume();

	void hide();

	void dispose();
}

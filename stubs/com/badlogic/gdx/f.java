// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/**
 * The renamed Game: the application listener that shows one Screen at a time. a() = create,
 * b() = render, c() = dispose, d() = pause.
 */
public class f {
	private Screen screen;

	/** create */
	public void a() {
	}

	/** render: the current screen renders with the frame's delta time. */
	public void b() {
		if (screen != null) screen.render(Gdx.graphics.f());
	}

	/** dispose: the current screen is hidden. */
	public void c() {
		if (screen != null) screen.hide();
	}

	/** pause */
	public void d() {
		if (screen != null) screen.pause();
	}

	public void resize(int width, int height) {
		if (screen != null) screen.resize(width, height);
	}

	public void resume() {
		if (screen != null) screen.resume();
	}

	/** Hides the old screen, then shows the new one and sizes it to the display. */
	public void setScreen(Screen screen) {
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (screen != null) {
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}

	public Screen getScreen() {
		return screen;
	}
}

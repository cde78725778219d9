// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.m;

/**
 * Maps the world (y up) onto the screen (y down). The world is fitted into the screen keeping its
 * aspect ratio and centred (letterboxed).
 */
public abstract class Viewport {
	private final Camera camera;
	private float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight, windowHeight;

	protected Viewport(float worldWidth, float worldHeight, Camera camera) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		this.camera = camera;
	}

	public float getWorldWidth() {
		return worldWidth;
	}

	public float getWorldHeight() {
		return worldHeight;
	}

	public void setWorldSize(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public Camera getCamera() {
		return camera;
	}

	/** Fits the world into a window of screenW x screenH pixels; true centres the camera on the world. */
	public void update(int screenW, int screenH, boolean centreCamera) {
		float scale = Math.min(screenW / worldWidth, screenH / worldHeight);
		screenWidth = Math.round(worldWidth * scale);
		screenHeight = Math.round(worldHeight * scale);
		screenX = (screenW - screenWidth) / 2;
		screenY = (screenH - screenHeight) / 2;
		windowHeight = screenH;
		camera.j = worldWidth;
		camera.viewportHeight = worldHeight;
		if (centreCamera) camera.position.set(worldWidth / 2, worldHeight / 2);
	}

	/** Turns window pixels (origin top left, y down) into world coordinates (y up), in place. */
	public m unproject(m screenCoords) {
		float nx = (screenCoords.x - screenX) / screenWidth;
		float ny = (windowHeight - screenCoords.y - screenY) / screenHeight;
		screenCoords.x = camera.position.x + (nx - 0.5f) * camera.j;
		screenCoords.y = camera.position.y + (ny - 0.5f) * camera.viewportHeight;
		return screenCoords;
	}
}

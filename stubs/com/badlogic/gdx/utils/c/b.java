// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The renamed viewport: the world keeps its aspect ratio and is fitted into the screen. */
public class b extends Viewport {
	public b(float worldWidth, float worldHeight, Camera camera) {
		super(worldWidth, worldHeight, camera);
	}
}

// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The game's View. It runs the frames from the main Looper about every 16 ms: the first frame
 * creates the game and sizes it; every frame then runs the posted runnables, hands on the queued
 * input and renders with the time since the previous frame. Pause, resume and dispose reach the
 * lifecycle listeners first, then the game.
 */
final class GdxView extends View {
	private static final long FRAME_MS = 16;

	final AndroidInput input;
	private final AndroidApplication app;
	private final ApplicationListener listener;
	private final AndroidGraphics graphics;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frameRunnable = this::frame;
	private boolean created, running, paused, destroyed;
	private long lastFrame;

	GdxView(AndroidApplication app, ApplicationListener listener, AndroidGraphics graphics, AndroidInput input) {
		super(app);
		this.app = app;
		this.listener = listener;
		this.graphics = graphics;
		this.input = input;
	}

	private void frame() {
		if (!running) return;
		long now = SystemClock.uptimeMillis();
		graphics.delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
		int height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
		boolean resized = width != graphics.width || height != graphics.height;
		graphics.width = width;
		graphics.height = height;
		if (!created) {
			created = true;
			graphics.delta = 0;
			listener.create();
			listener.resize(width, height);
		} else if (resized) {
			listener.resize(width, height);
		}
		app.runRunnables();
		input.processEvents();
		graphics.frameId++;
		listener.render();
		if (running) handler.postAtTime(frameRunnable, now + FRAME_MS);
	}

	/** The Activity resumed: frames run (again); a paused game is resumed. */
	void resumeFrames() {
		if (destroyed || running) return;
		if (created && paused) {
			for (LifecycleListener l : app.lifecycleListeners()) l.resume();
			listener.resume();
		}
		paused = false;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frameRunnable);
	}

	/** The Activity paused: frames stop and the game is paused. */
	void pauseFrames() {
		if (destroyed || !running) return;
		running = false;
		handler.removeCallbacks(frameRunnable);
		if (created) {
			paused = true;
			for (LifecycleListener l : app.lifecycleListeners()) l.pause();
			listener.pause();
		}
	}

	/**
	 * The Activity is destroyed: frames stop for good and the game is disposed. The engine's lists of
	 * GL objects to rebuild on a new GL context then forget this application (they hold it).
	 */
	void destroyFrames() {
		if (destroyed) return;
		pauseFrames();
		destroyed = true;
		if (created) {
			for (LifecycleListener l : app.lifecycleListeners()) l.dispose();
			listener.dispose();
		}
		Mesh.clearAllMeshes(app);
		Texture.clearAllTextures(app);
		Cubemap.clearAllCubemaps(app);
		TextureArray.clearAllTextureArrays(app);
		ShaderProgram.clearAllShaderPrograms(app);
		FrameBuffer.clearAllFrameBuffers(app);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		input.onTouch(event);
		return true;
	}
}

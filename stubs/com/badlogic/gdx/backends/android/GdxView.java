// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.f;

/**
 * The game's View. It runs the frames from the main Looper about every 16 ms: the first frame
 * creates the game and sizes it; every frame then runs the posted runnables, hands on the queued
 * input and renders with the time since the previous frame.
 */
final class GdxView extends View {
	private static final long FRAME_MS = 16;

	final AndroidInput input;
	private final f listener;
	private final AndroidApp app;
	private final AndroidGraphics graphics;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frameRunnable = this::frame;
	private boolean created, running, paused, destroyed;
	private long lastFrame;

	GdxView(Activity activity, f listener, AndroidApp app, AndroidGraphics graphics, AndroidInput input) {
		super(activity);
		this.listener = listener;
		this.app = app;
		this.graphics = graphics;
		this.input = input;
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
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
			listener.a();
			listener.resize(width, height);
		} else if (resized) {
			listener.resize(width, height);
		}
		app.runRunnables();
		input.processEvents();
		listener.b();
		if (running) handler.postAtTime(frameRunnable, now + FRAME_MS);
	}

	/** The Activity resumed: frames run (again); a paused game is resumed. */
	void resumeFrames() {
		if (destroyed || running) return;
		if (created && paused) listener.resume();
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
			listener.d();
		}
	}

	/** The Activity is destroyed: frames stop for good and the game is disposed. */
	void destroyFrames() {
		if (destroyed) return;
		pauseFrames();
		destroyed = true;
		if (created) listener.c();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		input.onTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return input.onKey(event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return input.onKey(event) || super.onKeyUp(keyCode, event);
	}
}

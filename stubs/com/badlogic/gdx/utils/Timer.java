// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;

/** Runs tasks once after a delay, on the render thread, timed by the frame clock. */
public class Timer {
	/** A task to run. */
	public abstract static class Task implements Runnable {
		@Override
		public abstract void run();
	}

	/** Runs task.run() once, delaySeconds of frame time from the next frame on. */
	public void scheduleTask(final Task task, final float delaySeconds) {
		Gdx.app.postRunnable(new Runnable() {
			private float elapsed;

			@Override
			public void run() {
				elapsed += Gdx.graphics.f();
				if (elapsed >= delaySeconds) {
					task.run();
				} else {
					Gdx.app.postRunnable(this);
				}
			}
		});
	}
}

// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Activity that runs a game (Gdx.app): initializeForView(listener, config) installs the engine's
 * globals and returns the View that runs the frames. The Activity's pause, resume and destroy reach
 * the game and the lifecycle listeners. Every message is logged to android.util.Log. Members that
 * neither the game nor the engine calls give plain answers (0, null) or throw
 * UnsupportedOperationException.
 */
public class AndroidApplication extends Activity implements Application {
	static {
		GdxNativesLoader.load();
	}

	private GdxView gdxView;
	private final Map<String, Preferences> preferences = new HashMap<>();
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();

	/** The returned View runs the game's frames once the Activity resumes; config is not read. */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		AndroidGraphics graphics = new AndroidGraphics();
		AndroidInput input = new AndroidInput();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = graphics.getGL20();
		Gdx.gl20 = graphics.getGL20();
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.net = new AndroidNet(this);
		Gdx.audio = new AndroidAudio();
		gdxView = new GdxView(this, listener, graphics, input);
		return gdxView;
	}

	@Override
	protected void onPause() {
		if (gdxView != null) gdxView.pauseFrames();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gdxView != null) gdxView.resumeFrames();
	}

	@Override
	protected void onDestroy() {
		if (gdxView != null) gdxView.destroyFrames();
		super.onDestroy();
	}

	/** Key events sent to the Activity reach the game first (the back key only when caught). */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (gdxView != null && gdxView.input.onKey(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		if (gdxView != null && gdxView.input.isCatchKey(Input.Keys.BACK)) {
			gdxView.input.onKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			gdxView.input.onKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		super.onBackPressed();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return null;
	}

	@Override
	public Graphics getGraphics() {
		return null;
	}

	@Override
	public Audio getAudio() {
		return null;
	}

	@Override
	public Input getInput() {
		return null;
	}

	@Override
	public Files getFiles() {
		return null;
	}

	@Override
	public Net getNet() {
		return null;
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		Log.i(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		Log.e(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		Log.d(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLogLevel() {
		return LOG_DEBUG;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger logger) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return null;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public long getJavaHeap() {
		return 0;
	}

	@Override
	public long getNativeHeap() {
		return 0;
	}

	/** The Preferences of that name, one per name, in the SharedPreferences file of that name. */
	@Override
	public synchronized Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) {
			prefs = new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	/** There is no clipboard here. */
	@Override
	public Clipboard getClipboard() {
		return null;
	}

	/** Runs r on the render thread before the next frame's render; any thread may post. */
	@Override
	public void postRunnable(Runnable r) {
		synchronized (runnables) {
			runnables.add(r);
		}
	}

	/** Runs what was posted before this frame; what these post runs next frame. */
	void runRunnables() {
		Runnable[] now;
		synchronized (runnables) {
			now = runnables.toArray(new Runnable[0]);
			runnables.clear();
		}
		for (Runnable r : now) r.run();
	}

	/** Quits: the game is paused and disposed as the Activity closes. */
	@Override
	public void exit() {
		finish();
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.remove(listener);
		}
	}

	/** A copy of the lifecycle listeners, so that one may remove itself while they are told. */
	LifecycleListener[] lifecycleListeners() {
		synchronized (lifecycleListeners) {
			return lifecycleListeners.toArray(new LifecycleListener[0]);
		}
	}
}

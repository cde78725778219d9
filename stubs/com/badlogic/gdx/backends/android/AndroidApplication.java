// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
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
 * the game and the lifecycle listeners.
 */
public class AndroidApplication extends Activity implements Application {
	static {
		GdxNativesLoader.load();
	}

	private GdxView gdxView;
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private AndroidFiles files;
	private AndroidNet net;
	private AndroidAudio audio;
	private ApplicationLogger logger = new AndroidApplicationLogger();
	private int logLevel = LOG_INFO;
	private final Map<String, Preferences> preferences = new HashMap<>();
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();

	/** The returned View runs the game's frames once the Activity resumes. */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		graphics = new AndroidGraphics(this, config);
		input = new AndroidInput();
		files = new AndroidFiles(getAssets());
		net = new AndroidNet(this);
		audio = new AndroidAudio();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = graphics.getGL20();
		Gdx.gl20 = graphics.getGL20();
		Gdx.input = input;
		Gdx.files = files;
		Gdx.net = net;
		Gdx.audio = audio;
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
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return files;
	}

	@Override
	public Net getNet() {
		return net;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) logger.log(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger logger) {
		this.logger = logger;
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return logger;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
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

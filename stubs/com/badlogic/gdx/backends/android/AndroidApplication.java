// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f;
import com.badlogic.gdx.graphics.GL20;

/**
 * An Activity that runs a game: a(listener, config) installs the engine's globals and returns the
 * View that runs the frames. The Activity's pause, resume and destroy reach the game.
 */
public class AndroidApplication extends Activity {
	private GdxView gdxView;

	/** initializeForView: the returned View runs the game's frames once the Activity resumes. */
	public View a(f listener, AndroidApplicationConfiguration config) {
		AndroidGraphics graphics = new AndroidGraphics();
		AndroidInput input = new AndroidInput();
		AndroidApp app = new AndroidApp(this);
		Gdx.app = app;
		Gdx.files = app;
		Gdx.net = app;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.gl = new GL20();
		gdxView = new GdxView(this, listener, app, graphics, input);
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
		if (gdxView != null && gdxView.input.catchesBack()) {
			gdxView.input.onKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			gdxView.input.onKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		super.onBackPressed();
	}
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.List;

/** Gdx.app, Gdx.files and Gdx.net on Android, backed by the Activity. */
final class AndroidApp implements Application, Files, Net {
	private final Activity activity;
	private List<Runnable> runnables = new ArrayList<>();

	AndroidApp(Activity activity) {
		this.activity = activity;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	@Override
	public Preferences getPreferences(String name) {
		return new AndroidPreferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	@Override
	public synchronized void postRunnable(Runnable r) {
		runnables.add(r);
	}

	/** Runs what was posted before this frame; what these post runs next frame. */
	void runRunnables() {
		List<Runnable> now;
		synchronized (this) {
			now = runnables;
			runnables = new ArrayList<>();
		}
		for (Runnable r : now) r.run();
	}

	@Override
	public void exit() {
		activity.finish();
	}

	@Override
	public FileHandle internal(String path) {
		return new FileHandle(path, activity.getAssets());
	}

	@Override
	public boolean openURI(String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		return true;
	}
}

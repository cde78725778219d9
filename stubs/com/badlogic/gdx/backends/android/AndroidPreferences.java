// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;

/** Preferences in Android SharedPreferences; puts are written on flush. */
final class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	@Override
	public int getInteger(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	@Override
	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	@Override
	public Preferences putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
		return this;
	}

	@Override
	public Preferences putInteger(String key, int value) {
		edit().putInt(key, value);
		return this;
	}

	@Override
	public Preferences putLong(String key, long value) {
		edit().putLong(key, value);
		return this;
	}

	@Override
	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}

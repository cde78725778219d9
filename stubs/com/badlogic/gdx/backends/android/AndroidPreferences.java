// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;
import java.util.Map;

/**
 * Preferences in Android SharedPreferences: booleans, integers and longs are put, written on flush
 * and read with a default. The rest (floats, strings, maps, reads without a default, get, contains,
 * remove, clear) is called by nothing and throws UnsupportedOperationException.
 */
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

	/**
	 * Floats, strings and maps throw in this stub, unlike libGDX, which puts them in the same
	 * editor.
	 */
	@Override
	public Preferences putFloat(String key, float value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Preferences putString(String key, String value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Preferences put(Map<String, ?> values) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Reads without a default throw here, as do get, contains, clear and remove; libGDX reads with
	 * false, 0 or an empty string and changes the stored values.
	 */
	@Override
	public boolean getBoolean(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getInteger(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLong(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public float getFloat(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getString(String key) {
		throw new UnsupportedOperationException();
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
	public float getFloat(String key, float defValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getString(String key, String defValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, ?> get() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}

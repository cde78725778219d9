// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;
import java.util.Map;

/** Preferences in Android SharedPreferences; puts, removes and clears are written on flush. */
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

	@Override
	public Preferences putFloat(String key, float value) {
		edit().putFloat(key, value);
		return this;
	}

	@Override
	public Preferences putString(String key, String value) {
		edit().putString(key, value);
		return this;
	}

	/** Puts each value of a kind these preferences hold (Boolean, Integer, Long, Float, String). */
	@Override
	public Preferences put(Map<String, ?> values) {
		for (Map.Entry<String, ?> e : values.entrySet()) {
			Object value = e.getValue();
			if (value instanceof Boolean) putBoolean(e.getKey(), (Boolean) value);
			else if (value instanceof Integer) putInteger(e.getKey(), (Integer) value);
			else if (value instanceof Long) putLong(e.getKey(), (Long) value);
			else if (value instanceof Float) putFloat(e.getKey(), (Float) value);
			else if (value instanceof String) putString(e.getKey(), (String) value);
		}
		return this;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public int getInteger(String key) {
		return getInteger(key, 0);
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0);
	}

	@Override
	public float getFloat(String key) {
		return getFloat(key, 0);
	}

	@Override
	public String getString(String key) {
		return getString(key, "");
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
		return prefs.getFloat(key, defValue);
	}

	@Override
	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	@Override
	public Map<String, ?> get() {
		return prefs.getAll();
	}

	@Override
	public boolean contains(String key) {
		return prefs.contains(key);
	}

	@Override
	public void clear() {
		edit().clear();
	}

	@Override
	public void remove(String key) {
		edit().remove(key);
	}

	@Override
	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}

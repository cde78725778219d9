// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

/** Named, persistent key/value settings; puts persist on flush. */
public interface Preferences {
	boolean getBoolean(String key, boolean defValue);

	int getInteger(String key, int defValue);

	long getLong(String key, long defValue);

	Preferences putBoolean(String key, boolean value);

	Preferences putInteger(String key, int value);

	Preferences putLong(String key, long value);

	void flush();

	default void a() {
		flush();
	}

	default Preferences a(String key, boolean value) {
		return putBoolean(key, value);
	}

	default boolean b(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}
}

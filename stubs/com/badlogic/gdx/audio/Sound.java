// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/** A short sound read from its file. Playing makes no noise; each play gets a new id. */
public class Sound implements Disposable {
	private long nextId;

	public Sound(FileHandle file) {
		file.readBytes();
	}

	/** play: returns the id of this playing instance. */
	public long a() {
		return nextId++;
	}

	/** setVolume(id, volume) of a playing instance: no noise is made, so there is nothing to change. */
	public void a(long soundId, float volume) {
	}

	@Override
	public void dispose() {
	}
}

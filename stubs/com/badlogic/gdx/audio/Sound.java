// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import java.util.HashMap;
import java.util.Map;

/** A short sound read from its file. Playing makes no noise; each play gets a new id. */
public class Sound implements Disposable {
	private final Map<Long, Float> volumes = new HashMap<>();
	private long nextId;

	public Sound(FileHandle file) {
		file.readBytes();
	}

	/** play: returns the id of this playing instance. */
	public long a() {
		long id = nextId++;
		volumes.put(id, 1f);
		return id;
	}

	/** setVolume(id, volume) of a playing instance. */
	public void a(long soundId, float volume) {
		if (volumes.containsKey(soundId)) volumes.put(soundId, volume);
	}

	@Override
	public void dispose() {
		volumes.clear();
	}
}

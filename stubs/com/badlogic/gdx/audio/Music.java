// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/** A music track read from its file. Playing makes no noise; the playing state is kept. */
public class Music implements Disposable {
	private boolean playing;

	public Music(FileHandle file) {
		file.readBytes();
	}

	/** No noise is made, so looping and volume change nothing. */
	public void setLooping(boolean looping) {
	}

	/** setVolume */
	public void a(float volume) {
	}

	/** play */
	public void a() {
		playing = true;
	}

	/** isPlaying */
	public boolean e() {
		return playing;
	}

	/** pause */
	public void b() {
		playing = false;
	}

	/** stop */
	public void c() {
		playing = false;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}

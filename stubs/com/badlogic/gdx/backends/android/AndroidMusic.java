// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/**
 * A music track read from its file. Playing makes no noise and time does not pass in it, so it stays
 * at position 0 and never completes; the playing, looping and volume state is kept. Pan and position,
 * which nothing sets, throw UnsupportedOperationException.
 */
final class AndroidMusic implements Music {
	private boolean playing, looping;
	private float volume = 1;

	AndroidMusic(FileHandle file) {
		file.readBytes();
	}

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public void setPan(float pan, float volume) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setPosition(float position) {
		throw new UnsupportedOperationException();
	}

	@Override
	public float getPosition() {
		return 0;
	}

	@Override
	public void dispose() {
		playing = false;
	}

	/** The track never completes, so the listener is never called. */
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
	}
}

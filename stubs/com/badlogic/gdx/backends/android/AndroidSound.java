// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * A short sound read from its file. Playing makes no noise; each play() gets a new id, so nextId is
 * the number of plays so far. Nothing else has anything to change; the plays with a volume, pitch
 * or pan and the loops, which nothing calls, throw UnsupportedOperationException.
 */
final class AndroidSound implements Sound {
	private long nextId;

	AndroidSound(FileHandle file) {
		file.readBytes();
	}

	@Override
	public long play() {
		return nextId++;
	}

	@Override
	public long play(float volume) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long play(float volume, float pitch, float pan) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long loop() {
		throw new UnsupportedOperationException();
	}

	@Override
	public long loop(float volume) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long loop(float volume, float pitch, float pan) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void stop(long soundId) {
	}

	@Override
	public void pause(long soundId) {
	}

	@Override
	public void resume(long soundId) {
	}

	@Override
	public void setLooping(long soundId, boolean looping) {
	}

	@Override
	public void setPitch(long soundId, float pitch) {
	}

	@Override
	public void setVolume(long soundId, float volume) {
	}

	@Override
	public void setPan(long soundId, float pan, float volume) {
	}
}

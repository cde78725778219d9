// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Gdx.audio on Android: sounds and music that make no noise. Audio devices and recorders are not supported. */
final class AndroidAudio implements Audio {
	@Override
	public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
		throw new UnsupportedOperationException();
	}

	@Override
	public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Sound newSound(FileHandle file) {
		return new AndroidSound(file);
	}

	@Override
	public Music newMusic(FileHandle file) {
		return new AndroidMusic(file);
	}

	@Override
	public boolean switchOutputDevice(String deviceIdentifier) {
		return false;
	}

	@Override
	public String[] getAvailableOutputDevices() {
		return new String[0];
	}

	@Override
	public void dispose() {
	}
}

// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;

/** Gdx.files on Android: the APK's assets as internal files. There are no other kinds of file here. */
final class AndroidFiles implements Files {
	private final AssetManager assets;

	AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		throw new UnsupportedOperationException();
	}

	@Override
	public FileHandle classpath(String path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public FileHandle internal(String path) {
		return new AndroidFileHandle(assets, new File(path));
	}

	@Override
	public FileHandle external(String path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public FileHandle absolute(String path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public FileHandle local(String path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getExternalStoragePath() {
		return null;
	}

	@Override
	public boolean isExternalStorageAvailable() {
		return false;
	}

	@Override
	public String getLocalStoragePath() {
		return null;
	}

	@Override
	public boolean isLocalStorageAvailable() {
		return false;
	}
}

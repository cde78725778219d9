// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** A file among the APK's assets (an internal file), read through the Activity's AssetManager. */
final class AndroidFileHandle extends FileHandle {
	private final AssetManager assets;

	AndroidFileHandle(AssetManager assets, File file) {
		super(file, FileType.Internal);
		this.assets = assets;
	}

	/** The file's bytes; a missing file throws. */
	@Override
	public InputStream read() {
		try {
			return assets.open(path());
		} catch (IOException ex) {
			throw new GdxRuntimeException("File not found: " + path() + " (Internal)", ex);
		}
	}

	@Override
	public boolean exists() {
		try {
			assets.open(path()).close();
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	/** The number of bytes in the file, counted by reading it; 0 for a missing file. */
	@Override
	public long length() {
		long length = 0;
		try (InputStream in = assets.open(path())) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) length += n;
		} catch (IOException ex) {
			return 0;
		}
		return length;
	}

	/** An asset is no file on disk, so it can't be mapped: readers then read() it. */
	@Override
	public ByteBuffer map(FileChannel.MapMode mode) {
		throw new GdxRuntimeException("Cannot map an asset: " + path() + " (Internal)");
	}

	@Override
	public FileHandle child(String name) {
		return new AndroidFileHandle(assets, path().isEmpty() ? new File(name) : new File(file, name));
	}

	/** The folder the file is in; the assets' root ("") for a file at the root. */
	@Override
	public FileHandle parent() {
		File parent = file.getParentFile();
		return new AndroidFileHandle(assets, parent == null ? new File("") : parent);
	}

	/** A file beside this one (as an atlas finds its page image). */
	@Override
	public FileHandle sibling(String name) {
		return parent().child(name);
	}
}

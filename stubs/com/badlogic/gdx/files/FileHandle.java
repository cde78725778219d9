// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file among the APK's assets, read through the Activity's AssetManager. */
public class FileHandle {
	private final String path;
	private final android.content.res.AssetManager assets;

	public FileHandle(String path, android.content.res.AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public String path() {
		return path;
	}

	/** The path of a file beside this one (for an atlas page image). */
	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(slash < 0 ? name : path.substring(0, slash + 1) + name, assets);
	}

	/** The file's bytes; a missing file throws. */
	public byte[] readBytes() {
		InputStream in;
		try {
			in = assets.open(path);
		} catch (IOException ex) {
			throw new RuntimeException("File not found: " + path + " (Internal)", ex);
		}
		try (InputStream open = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = open.read(buf)) > 0) out.write(buf, 0, n);
			return out.toByteArray();
		} catch (IOException ex) {
			throw new RuntimeException("Error reading file: " + path, ex);
		}
	}

	public String readString() {
		return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}
}

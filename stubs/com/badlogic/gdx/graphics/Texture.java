// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/** An image read from its file; only its size is kept (the header of a PNG gives it). */
public class Texture implements com.badlogic.gdx.utils.Disposable {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final int width, height;

	public Texture(FileHandle file) {
		byte[] data = file.readBytes();
		if (data.length >= 24 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			width = readInt(data, 16);
			height = readInt(data, 20);
		} else {
			width = 0;
			height = 0;
		}
	}

	private static int readInt(byte[] d, int at) {
		return (d[at] & 0xff) << 24 | (d[at + 1] & 0xff) << 16 | (d[at + 2] & 0xff) << 8 | (d[at + 3] & 0xff);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void dispose() {
	}
}

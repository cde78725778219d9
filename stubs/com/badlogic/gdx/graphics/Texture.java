// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/** An image read from its file; nothing is drawn, so none of it is kept. */
public class Texture implements com.badlogic.gdx.utils.Disposable {
	public enum TextureFilter {
		Linear
	}

	public Texture(FileHandle file) {
		file.readBytes();
	}

	@Override
	public void dispose() {
	}
}

// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

/** Turns an asset's name into its file. */
public interface FileHandleResolver {
	FileHandle resolve(String fileName);
}

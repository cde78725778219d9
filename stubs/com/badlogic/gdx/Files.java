// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** Access to the game's files. */
public interface Files {
	FileHandle internal(String path);
}

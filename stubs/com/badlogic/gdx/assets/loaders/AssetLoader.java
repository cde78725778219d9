// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

/** Loads assets of type T from their files. */
public abstract class AssetLoader<T, P extends AssetLoaderParameters<T>> {
	private final FileHandleResolver resolver;

	public AssetLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}

	public FileHandle resolve(String fileName) {
		return resolver.resolve(fileName);
	}

	/** Reads the asset; throws when its file is missing or unreadable. */
	public abstract T load(AssetManager manager, String fileName, FileHandle file, P parameter);
}

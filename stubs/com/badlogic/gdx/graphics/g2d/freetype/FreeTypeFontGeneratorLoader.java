// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/** Loads a FreeTypeFontGenerator from its font file. */
public class FreeTypeFontGeneratorLoader extends AssetLoader<FreeTypeFontGenerator, AssetLoaderParameters<FreeTypeFontGenerator>> {
	public FreeTypeFontGeneratorLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public FreeTypeFontGenerator load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<FreeTypeFontGenerator> parameter) {
		return new FreeTypeFontGenerator(file);
	}
}

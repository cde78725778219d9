// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** Loads a BitmapFont generated from the font file its parameter names (the asset's name is only a key). */
public class FreetypeFontLoader extends AssetLoader<BitmapFont, FreetypeFontLoader.FreeTypeFontLoaderParameter> {
	/** The font file and how to generate the font. */
	public static class FreeTypeFontLoaderParameter extends AssetLoaderParameters<BitmapFont> {
		public String fontFileName;
		public FreeTypeFontGenerator.FreeTypeFontParameter fontParameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
	}

	public FreetypeFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public BitmapFont load(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		if (parameter == null) throw new RuntimeException("FreetypeFontParameter must be set in AssetManager#load to point at a TTF file!");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(resolve(parameter.fontFileName));
		BitmapFont font = generator.generateFont(parameter.fontParameters);
		generator.dispose();
		return font;
	}
}

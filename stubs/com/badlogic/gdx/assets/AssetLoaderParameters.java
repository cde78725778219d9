// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.assets;

/** Parameters handed to the loader of an asset of type T. */
public class AssetLoaderParameters<T> {
}

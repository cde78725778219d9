// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * Loads assets by name through the loader for their type (and name suffix). load() queues and
 * counts references, update() loads one queued asset per call, unload() releases a reference and
 * disposes the asset when none is left.
 */
public class AssetManager {
	private static final class Asset {
		final String fileName;
		final Class<?> type;
		final AssetLoaderParameters<?> parameter;
		Object object;
		int refCount = 1;

		Asset(String fileName, Class<?> type, AssetLoaderParameters<?> parameter) {
			this.fileName = fileName;
			this.type = type;
			this.parameter = parameter;
		}
	}

	private final Map<Class<?>, Map<String, AssetLoader<?, ?>>> loaders = new HashMap<>();
	private final Map<String, Asset> loaded = new HashMap<>();
	private final ArrayDeque<Asset> queue = new ArrayDeque<>();
	private int toLoad, done;

	public AssetManager() {
		FileHandleResolver resolver = new InternalFileHandleResolver();
		setLoader(TextureAtlas.class, loader(resolver, TextureAtlas::new));
		setLoader(Sound.class, loader(resolver, Sound::new));
		setLoader(Music.class, loader(resolver, Music::new));
	}

	/** A loader that makes the asset from its file alone. */
	private static <T> AssetLoader<T, AssetLoaderParameters<T>> loader(FileHandleResolver resolver, final Function<FileHandle, T> make) {
		return new AssetLoader<T, AssetLoaderParameters<T>>(resolver) {
			@Override
			public T load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
				return make.apply(file);
			}
		};
	}

	public <T, P extends AssetLoaderParameters<T>> void setLoader(Class<T> type, AssetLoader<T, P> loader) {
		setLoader(type, "", loader);
	}

	/** The loader for names of this type that end with suffix. */
	public <T, P extends AssetLoaderParameters<T>> void setLoader(Class<T> type, String suffix, AssetLoader<T, P> loader) {
		loaders.computeIfAbsent(type, t -> new HashMap<>()).put(suffix, loader);
	}

	public <T> void load(String fileName, Class<T> type) {
		load(fileName, type, null);
	}

	/** Queues the asset, or adds a reference if it is loaded or queued already. */
	public <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		Asset asset = loaded.get(fileName);
		if (asset == null) {
			for (Asset queued : queue) {
				if (queued.fileName.equals(fileName)) asset = queued;
			}
		}
		if (asset != null) {
			if (asset.type != type) throw new RuntimeException("Asset with name '" + fileName + "' already loaded or queued, but has different type (" + asset.type.getSimpleName() + " vs " + type.getSimpleName() + ")");
			asset.refCount++;
			return;
		}
		queue.add(new Asset(fileName, type, parameter));
		toLoad++;
	}

	/** Loads the next queued asset; true when nothing is left to load. */
	public boolean update() {
		Asset asset = queue.poll();
		if (asset != null) {
			try {
				@SuppressWarnings({"unchecked", "rawtypes"})
				AssetLoader<Object, AssetLoaderParameters<Object>> loader = (AssetLoader) findLoader(asset.type, asset.fileName);
				@SuppressWarnings("unchecked")
				AssetLoaderParameters<Object> parameter = (AssetLoaderParameters<Object>) asset.parameter;
				asset.object = loader.load(this, asset.fileName, loader.resolve(asset.fileName), parameter);
			} catch (RuntimeException ex) {
				toLoad--;
				throw new RuntimeException("Couldn't load asset: " + asset.fileName, ex);
			}
			loaded.put(asset.fileName, asset);
			done++;
		}
		if (queue.isEmpty()) {
			toLoad = 0;
			done = 0;
			return true;
		}
		return false;
	}

	/** Blocks until every queued asset is loaded. */
	public void finishLoading() {
		while (!update()) {
		}
	}

	/** The part of the queued assets loaded so far, 0..1; 1 when the queue is empty. */
	public float getProgress() {
		if (toLoad == 0) return 1;
		return Math.min(1, done / (float) toLoad);
	}

	/** A loaded asset; throws when it is not loaded. */
	public <T> T get(String fileName, Class<T> type) {
		Asset asset = loaded.get(fileName);
		if (asset == null || !type.isInstance(asset.object)) throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset.object);
	}

	/** A loaded asset; throws when it is not loaded. */
	@SuppressWarnings("unchecked")
	public <T> T get(String fileName) {
		Asset asset = loaded.get(fileName);
		if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
		return (T) asset.object;
	}

	/** Releases one reference; the asset is disposed (or dequeued) when none is left. */
	public void unload(String fileName) {
		for (Iterator<Asset> it = queue.iterator(); it.hasNext();) {
			Asset queued = it.next();
			if (queued.fileName.equals(fileName)) {
				if (--queued.refCount == 0) {
					it.remove();
					toLoad--;
				}
				return;
			}
		}
		Asset asset = loaded.get(fileName);
		if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
		if (--asset.refCount == 0) {
			loaded.remove(fileName);
			if (asset.object instanceof Disposable) ((Disposable) asset.object).dispose();
		}
	}

	private AssetLoader<?, ?> findLoader(Class<?> type, String fileName) {
		Map<String, AssetLoader<?, ?>> bySuffix = loaders.get(type);
		AssetLoader<?, ?> best = null;
		int bestLength = -1;
		if (bySuffix != null) {
			for (Map.Entry<String, AssetLoader<?, ?>> entry : bySuffix.entrySet()) {
				if (fileName.endsWith(entry.getKey()) && entry.getKey().length() > bestLength) {
					best = entry.getValue();
					bestLength = entry.getKey().length();
				}
			}
		}
		if (best == null) throw new RuntimeException("No loader for type: " + type.getSimpleName());
		return best;
	}
}

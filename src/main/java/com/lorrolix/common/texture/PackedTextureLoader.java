/*
 * Synchronous AssetManager loader. It decodes the file with the key from the parameters into a
 * Pixmap, wraps that in a PackedTexture, and then applies the filter and wrap settings. All the
 * work happens in load, which the AssetManager runs on the rendering thread.
 */
package com.lorrolix.common.texture;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a packed texture for the AssetManager: the key comes in parameters.key, the filters
 * and wrapping from the parameters.
 */
public final class PackedTextureLoader extends SynchronousAssetLoader<PackedTexture, TextureLoaderParameters> {
	public PackedTextureLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public PackedTexture load(AssetManager assetManager, String fileName, FileHandle file, TextureLoaderParameters parameters) {
		// parameters must not be null, because the key, filters and wrapping are all read from it.
		PackedTexture texture = new PackedTexture(TextureDecrypter.decrypt(file, parameters.key));
		texture.setFilter(parameters.minFilter, parameters.magFilter);
		texture.setWrap(parameters.wrapU, parameters.wrapV);
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureLoaderParameters parameters) {
		// Null tells the AssetManager that nothing has to be loaded first.
		return null;
	}
}

package com.lorrolix.common.texture;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Options for loading a PackedTexture. Defaults are Nearest filtering, clamped wrapping on both axes
 * and no mipmaps; format, texture and textureData start null.
 */
public final class TextureLoaderParameters extends AssetLoaderParameters<PackedTexture> {
	public Pixmap.Format format = null;
	public boolean genMipMaps = false;
	public String key;
	public PackedTexture texture = null;
	public TextureData textureData = null;

	public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
	public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
	public Texture.TextureWrap wrapU = Texture.TextureWrap.ClampToEdge;
	public Texture.TextureWrap wrapV = Texture.TextureWrap.ClampToEdge;
}

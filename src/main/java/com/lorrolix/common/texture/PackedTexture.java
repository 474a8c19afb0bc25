/*
 * Texture subclass that gives packed textures their own type, so a loader can be registered for
 * this type alone. Both constructors only pass their argument on to Texture.
 */
package com.lorrolix.common.texture;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * A texture of the common library: read from a raw image file, or made from the pixels that
 * TextureDecrypter unpacks from a packed (.bat) file.
 */
public final class PackedTexture extends Texture {
	public PackedTexture(FileHandle file) {
		super(file);
	}

	public PackedTexture(Pixmap pixmap) {
		super(pixmap);
	}
}

/*
 * The single decode entry point that PackedTextureLoader calls. It always throws
 * UnsupportedOperationException, with the file's path in the message.
 */
package com.lorrolix.common.texture;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Unpacks a packed (.bat) texture file with its 16-character key. The packed format is not part of
 * this build: textures ship as raw .png files (GameConfig.useRawTextures), so this is never reached.
 */
public final class TextureDecrypter {
	public static Pixmap decrypt(FileHandle file, String key) {
		throw new UnsupportedOperationException("packed textures are not supported, use raw textures: " + file.path());
	}
}

/*
 * Base class for dialogs that own their textures. load creates each texture and records it, and
 * remove disposes every recorded texture before detaching the group.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * A dialog that disposes the textures it loaded when it is removed. A new dialog is built for each
 * showing, so a removed one is not shown again; images from UiFactory are not its own.
 */
abstract class TextureDialog extends Group {
	private final Array<Texture> textures = new Array<Texture>();

	@Override
	public boolean remove() {
		for (Texture texture : textures) {
			texture.dispose();
		}
		// The textures are freed first, then the group is detached; the return value is whatever
		// super.remove returns.
		return super.remove();
	}

	final Texture load(String path) {
		Texture texture = new Texture(Gdx.files.internal(path));
		textures.add(texture);
		return texture;
	}
}

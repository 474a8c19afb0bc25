/*
 * A Runnable that removes the given image from its parent when run; it ends an action sequence.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class BlastLightRemover implements Runnable {
	private final Image image;

	BlastLightRemover(final Image image) {
		super();
		this.image = image;
	}

	@Override
	public final void run() {
		image.remove();
	}
}

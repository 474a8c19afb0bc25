/*
 * The match banner's final action: removes the image, then runs the callback if one is given, so
 * the caller continues only once the banner has left the stage.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ImageRemoveWithCallback implements Runnable {
	private final Image image;

	private final Runnable callback;

	ImageRemoveWithCallback(final Image image, final Runnable callback) {
		super();
		this.image = image;
		this.callback = callback;
	}

	@Override
	public final void run() {
		image.remove();
		if (callback != null) {
			callback.run();
		}
	}
}

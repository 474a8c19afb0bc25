/*
 * Ends one image of an ImageBurst scatter: removes that image, and for the highest index, whose
 * delay is longest so it finishes last, also removes the whole burst.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ScatterCleanupTask implements Runnable {
	final ImageBurst owner;
	private final Image image;
	private final int index;

	ScatterCleanupTask(ImageBurst owner, Image image, int index) {
		this.owner = owner;
		this.image = image;
		this.index = index;
	}

	public final void run() {
		image.remove();
		if (this.index == owner.images.size - 1) {
			owner.remove();
		}
	}
}

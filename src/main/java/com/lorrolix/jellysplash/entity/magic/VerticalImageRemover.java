/*
 * Runnable run at the end of VerticalMagic's first strip animation; it removes that strip image
 * from its parent once grown.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class VerticalImageRemover implements Runnable {
	final VerticalMagic owner;
	private final Image actorVertical;

	VerticalImageRemover(VerticalMagic self, Image actor) {
		this.owner = self;
		this.actorVertical = actor;
	}

	public final void run() {
		this.actorVertical.remove();
	}
}

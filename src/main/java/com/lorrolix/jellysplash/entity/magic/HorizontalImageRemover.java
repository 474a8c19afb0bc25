/*
 * Runnable queued at the end of HorizontalMagic's first strip animation; run takes that strip
 * image off its parent so it stops drawing.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class HorizontalImageRemover implements Runnable {
	final HorizontalMagic owner;
	private final Image actorHorizontal;

	HorizontalImageRemover(HorizontalMagic magic, Image actorHorizontal) {
		this.owner = magic;
		this.actorHorizontal = actorHorizontal;
	}

	public final void run() {
		this.actorHorizontal.remove();
	}
}

/*
 * Action step that removes CrossMagic's right strip image from its parent once its 0.4 s stretch
 * ends.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class CrossRightTask implements Runnable {
	private final Image image;
	final CrossMagic owner;

	CrossRightTask(CrossMagic crossMagic, Image animation) {
		owner = crossMagic;
		this.image = animation;
	}

	@Override
	public final void run() {
		image.remove();
	}
}

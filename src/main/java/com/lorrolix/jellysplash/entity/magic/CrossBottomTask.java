/*
 * Action step that removes CrossMagic's bottom strip image from its parent once its 0.4 s stretch
 * ends.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class CrossBottomTask implements Runnable {
	private final Image image2;
	final CrossMagic owner;

	CrossBottomTask(CrossMagic crossMagic, Image animation2) {
		owner = crossMagic;
		this.image2 = animation2;
	}

	@Override
	public final void run() {
		this.image2.remove();
	}
}

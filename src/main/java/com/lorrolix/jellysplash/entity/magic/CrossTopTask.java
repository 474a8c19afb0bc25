/*
 * Action step that removes CrossMagic's top strip image from its parent once its 0.4 s stretch
 * ends.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class CrossTopTask implements Runnable {
	private final Image image3;
	final CrossMagic owner;

	CrossTopTask(CrossMagic crossMagic, Image animation3) {
		owner = crossMagic;
		this.image3 = animation3;
	}

	@Override
	public final void run() {
		this.image3.remove();
	}
}

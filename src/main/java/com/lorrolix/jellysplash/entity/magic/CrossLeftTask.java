/*
 * Action step that removes CrossMagic's left strip image from its parent once its 0.4 s stretch
 * ends.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class CrossLeftTask implements Runnable {
	private final Image image1;
	final CrossMagic owner;

	CrossLeftTask(CrossMagic crossMagic, Image animation1) {
		this.owner = crossMagic;
		this.image1 = animation1;
	}

	@Override
	public final void run() {
		this.image1.remove();
	}
}

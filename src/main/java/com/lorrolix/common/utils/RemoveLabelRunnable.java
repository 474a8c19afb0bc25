/*
 * Detaches the given label from its parent when run, as the last step of an action sequence.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveLabelRunnable implements Runnable {
	private final Label label;

	RemoveLabelRunnable(Label label) {
		this.label = label;
	}

	@Override
	public void run() {
		this.label.remove();
	}
}

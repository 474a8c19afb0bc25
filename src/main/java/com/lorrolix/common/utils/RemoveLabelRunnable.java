package com.lorrolix.common.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Runs as the last action of the fade sequence, so the label leaves its parent only after it is
 * invisible.
 */
final class RemoveLabelRunnable implements Runnable {
	private final Label label_;

	RemoveLabelRunnable(Label label) {
		label_ = label;
	}

	@Override
	public void run() {
		this.label_.remove();
	}
}

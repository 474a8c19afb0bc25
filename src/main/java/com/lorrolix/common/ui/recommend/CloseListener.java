/*
 * Handles the RecommendDialog's close button: a click removes the dialog from its parent and, as
 * with cancel, runs no callback.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseListener extends ClickListener {
	final RecommendDialog dialog;

	CloseListener(RecommendDialog recommendDialog) {
		this.dialog = recommendDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.dialog.remove();
		super.clicked(event, x, y);
	}
}

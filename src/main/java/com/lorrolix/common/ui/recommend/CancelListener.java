/*
 * Closes the RecommendDialog when its cancel button is clicked, by removing the dialog from its
 * parent without running the confirm callback.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelListener extends ClickListener {
	final RecommendDialog dialog;

	CancelListener(RecommendDialog recommendDialog) {
		this.dialog = recommendDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.dialog.remove();
		super.clicked(event, x, y);
	}
}

/*
 * Runs the RecommendDialog's confirm callback on an OK click when one is set; unlike cancel and
 * close, the dialog stays attached unless the callback removes it.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmListener extends ClickListener {
	final RecommendDialog dialog;

	ConfirmListener(RecommendDialog recommendDialog) {
		this.dialog = recommendDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (dialog.confirmCallback != null) {
			dialog.confirmCallback.run();
		}
		super.clicked(event, x, y);
	}
}

/*
 * Handles the RateDialog's close button: removes the dialog first, then runs closeCallback if it
 * is set, so the callback runs with the dialog already detached.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RateCloseListener extends ClickListener {
	final RateDialog dialog;

	RateCloseListener(RateDialog rateDialog) {
		this.dialog = rateDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		dialog.remove();
		if (dialog.closeCallback != null) {
			dialog.closeCallback.run();
		}
		super.clicked(event, x, y);
	}
}

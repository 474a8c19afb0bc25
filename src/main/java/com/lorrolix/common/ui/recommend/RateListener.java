/*
 * Handles the RateDialog's rate button: removes the dialog, then runs rateCallback if it is set.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RateListener extends ClickListener {
	final RateDialog dialog;

	RateListener(RateDialog rateDialog) {
		this.dialog = rateDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		dialog.remove();
		if (dialog.rateCallback != null) {
			dialog.rateCallback.run();
		}
		super.clicked(event, x, y);
	}
}

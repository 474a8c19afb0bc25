package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseGameListener extends ClickListener {
	final GameDialog dialog;

	CloseGameListener(GameDialog gameDialog) {
		this.dialog = gameDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Detaches the dialog, which disposes its textures; GameDialog has no callbacks.
		this.dialog.remove();
		super.clicked(event, x, y);
	}
}

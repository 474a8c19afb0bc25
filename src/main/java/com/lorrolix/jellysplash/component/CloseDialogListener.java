/*
 * Click handler for the profile panel's close button: it plays the click sound and then detaches
 * the panel from its parent.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * 关闭对话框.
 *
 */
final class CloseDialogListener extends ClickListener {
final ProfileDialog dialog;

	CloseDialogListener(ProfileDialog profileDialog) {
		dialog = profileDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");

		// Removing the group from its parent takes its buttons off the stage along with it.
		dialog.remove();

		super.clicked(event, x, y);
	}
}

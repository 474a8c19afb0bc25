/*
 * Click handler for the settings panel's close button: after the click sound it removes the whole
 * settings group from its parent.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * 关闭设置.
 *
 */
final class CloseSettingsListener extends ClickListener {

	CloseSettingsListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	/**
	 * The settings group this listener closes, set once by the constructor.
	 */
	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");

		dialog.remove();

		super.clicked(event, x, y);
	}
}

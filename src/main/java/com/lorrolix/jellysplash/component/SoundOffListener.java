/*
 * Turns sound effects off from the sound-on button: it clears SoundPlayer's sound flag, shows the
 * sound-off button in its place, stops the background track and stores false under soundOn in the
 * settings preferences.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 * 音效关闭的监听器.
 *
 */
final class SoundOffListener extends ClickListener {

	SoundOffListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// 关闭音效
		SoundPlayer.soundEnabled = false;
		// Hiding this button hands later clicks to the sound-off button and its SoundOnListener,
		// which reverses these steps.
		dialog.soundOnButton.setVisible(false);
		dialog.soundOffButton.setVisible(true);
		SoundPlayer.stopMusic("musicBg");

		// 存储设置
		PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "soundOn", false, true);

		super.clicked(event, x, y);
	}

}

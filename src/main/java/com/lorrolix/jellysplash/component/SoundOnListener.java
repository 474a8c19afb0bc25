/*
 * Turns sound effects on from the sound-off button: it sets SoundPlayer's sound flag, shows the
 * sound-on button in its place, starts the background track and stores true under soundOn in the
 * settings preferences.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 * 音效打开的监听器.
 *
 */
final class SoundOnListener extends ClickListener {

	SoundOnListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// 打开音效
		SoundPlayer.soundEnabled = true;
		// Swapping visibility routes the next click to the sound-on button, whose SoundOffListener
		// reverses these steps.
		dialog.soundOnButton.setVisible(true);
		dialog.soundOffButton.setVisible(false);
		SoundPlayer.playMusic("musicBg");

		// 存储设置
		PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "soundOn", true, true);

		super.clicked(event, x, y);
	}
}

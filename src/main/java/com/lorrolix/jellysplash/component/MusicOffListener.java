/*
 * Turns background music off from the visible music-on button: it clears SoundPlayer's music flag,
 * shows the off button in its place, stops the background track and stores false under musicOn in
 * the settings preferences.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 * 背景音乐关闭的监听器.
 *
 */
final class MusicOffListener extends ClickListener {

	MusicOffListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// 关闭音乐
		SoundPlayer.musicEnabled = false;
		// Hiding this button hands later clicks to the music-off button and its MusicOnListener,
		// which reverses these steps.
		dialog.musicOnButton.setVisible(false);
		dialog.musicOffButton.setVisible(true);
		SoundPlayer.stopMusic("musicBg");

		// 存储设置
		PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "musicOn", false, true);

		super.clicked(event, x, y);
	}

}

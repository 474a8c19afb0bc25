/*
 * Turns background music back on from the music-off button: it sets SoundPlayer's music flag,
 * shows the on button in its place, starts the background track and stores true under musicOn in
 * the settings preferences.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 * 背景音乐打开的监听器.
 *
 */
final class MusicOnListener extends ClickListener {

	MusicOnListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// 打开音乐
		SoundPlayer.musicEnabled = true;
		// Swapping visibility routes the next click to the on button, whose MusicOffListener
		// reverses these steps.
		dialog.musicOnButton.setVisible(true);
		dialog.musicOffButton.setVisible(false);
		SoundPlayer.playMusic("musicBg");

		// 存储设置
		PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "musicOn", true, true);

		super.clicked(event, x, y);
	}
}

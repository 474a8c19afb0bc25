/*
 * Cycles the stored sound mode on each click and updates the sound cell's label and the menu's
 * soundSetting to match.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.GamePrefs;

final class SoundToggleListener extends ClickListener {

	final MenuScreen menu;

	SoundToggleListener(MenuScreen menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 播放声音
		if (menu.soundSetting == 1) {
			SoundPlayer.play("touch");
		} else if (menu.soundSetting == 2) {
			SoundPlayer.play("sound"
					+ MathUtils.random(1, 26));
		}
		int soundOn = GamePrefs.getPreferences().getInteger("soundOn", 2);
		// The cycle runs from 1 to 2 to 0 and back to 1; for example, a click in mode 2 stores 0
		// and shows the off label. Any other stored value matches no branch, so nothing changes.
		if (soundOn == 1) {// 默认音乐
			GamePrefs.getPreferences().putInteger("soundOn", 2);
			menu.soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_PIANO"));
		} else if (soundOn == 2) {// 钢琴
			GamePrefs.getPreferences().putInteger("soundOn", 0);// 静音
			menu.soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_OFF"));
		} else if (soundOn == 0) {// 静音
			GamePrefs.getPreferences().putInteger("soundOn", 1);
			menu.soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_DEFAULT"));
		}
		// Persists the new value, and the menu's own clicks follow it.
		GamePrefs.getPreferences().flush();
		// Re-reading the preference keeps soundSetting equal to the value just stored.
		menu.soundSetting = GamePrefs.getPreferences().getInteger("soundOn", 2);
		super.clicked(event, x, y);
	}
}

/*
 * Plays the click sound for the current mode, then moves the menu camera down by one stage height
 * so the settings page below the menu fills the view.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class ScrollDownListener extends ClickListener {

	final MenuScreen menu;

	ScrollDownListener(MenuScreen menu) {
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
		// For an 800-high stage, the camera centre drops by 800.
		Vector3 move = new Vector3(0, -menu.stage.getHeight(), 0);
		menu.camera.translate(move);
		super.clicked(event, x, y);
	}

}

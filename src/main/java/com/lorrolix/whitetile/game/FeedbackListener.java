/*
 * Plays the menu's click sound for the current sound mode, then opens the feedback handler when
 * one is registered; with no handler set, the click only makes a sound.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.SoundPlayer;

final class FeedbackListener extends ClickListener {

	final MenuScreen menu;

	FeedbackListener(MenuScreen menu) {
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
		// The handler is a static field that can be null, and this check keeps the click from
		// throwing.
		if (AdManager.feedbackHandler != null) {
			AdManager.feedbackHandler.show();
		}
		super.clicked(event, x, y);
	}

}

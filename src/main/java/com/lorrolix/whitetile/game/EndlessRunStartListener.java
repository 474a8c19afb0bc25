/*
 * Start-button click handler for the endless-run screen. Unlike the classic and time-attack
 * starts, it records no start time and does no scrolling.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

final class EndlessRunStartListener extends ClickListener {

	final EndlessRunScreen screen;

	EndlessRunStartListener(EndlessRunScreen screen) {
		super();
		this.screen = screen;
	}

	/**
	 * Plays the tap sound for sound option 1 or 2 and stays silent for any other value. Setting
	 * running lets tile taps count.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 点击开始按钮
		if(screen.soundOption==1){
			SoundPlayer.play("touch");
		}else if(screen.soundOption==2){
			// playNext advances the shared note counter, so the start tap uses up one note and the
			// first tile tap plays the following one.
			SoundHelper.playNext();
		}
		// Set after the sound, so the start tap itself is never counted as a tile tap.
		screen.running = true;
		super.clicked(event, x, y);
	}

}

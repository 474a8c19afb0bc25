/*
 * Starts timed mode on the start-button click. It plays the tap sound chosen by soundMode, sets
 * running and startTime for ZenScreen.onUpdate's countdown, and moves the camera up one row.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

final class ZenStartListener extends ClickListener {
	ZenStartListener(ZenScreen screen) {
		super();
		this.screen = screen;
	}

	final ZenScreen screen;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 播放声音
		if (screen.soundMode == 1) {
			SoundPlayer.play("touch");
		} else if (screen.soundMode == 2) {
			// 钢琴
			SoundHelper.playNext();
		}

		screen.running = true;
		screen.startTime = System.currentTimeMillis();
		// This first shift comes on top of the one that each correct tap adds.
		screen.moveCamera();
		super.clicked(event, x, y);
	}
}

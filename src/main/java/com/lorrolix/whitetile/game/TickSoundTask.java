/*
 * Timer task that plays a tick while the Zen screen is running and its remaining value is between
 * 0 and 6000 inclusive.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.utils.Timer.Task;
import com.lorrolix.common.utils.SoundPlayer;

final class TickSoundTask extends Task {
	final ZenScreen screen;

	TickSoundTask(ZenScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void run() {
		if (screen.running && screen.remaining >= 0 && screen.remaining <= 6000) {
			SoundPlayer.play("sound.tick");
		}
	}
}

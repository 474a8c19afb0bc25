/*
 * Timer task that plays a tick sound each time it fires while the time-mode round is running with
 * at most 6000 ms left.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.utils.SoundPlayer;

final class TickTimerTask extends Timer.Task {
	final TimeModeScreen screen;

	TickTimerTask(TimeModeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		if ((this.screen.running) && (this.screen.remainingTime >= 0L) && (this.screen.remainingTime <= 6000L)) {
			SoundPlayer.play("sound.tick");
		}
	}
}

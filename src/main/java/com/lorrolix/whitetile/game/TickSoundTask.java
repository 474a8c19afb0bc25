package com.lorrolix.whitetile.game;

import com.badlogic.gdx.utils.Timer.Task;
import com.lorrolix.common.utils.SoundPlayer;

final class TickSoundTask extends Task {
	final ZenScreen game;

	TickSoundTask(ZenScreen game) {
		super();
		this.game = game;
	}

	@Override
	public void run() {
		// Ticks only while running and while remaining lies in 0 to 6000 inclusive.
		if (game.running && game.remaining >= 0 && game.remaining <= 6000) {
			SoundPlayer.play("sound.tick");
		}
	}
}

package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

final class StartClickListener3 extends ClickListener {
	StartClickListener3(ZenScreen game) {
		super();
		this.game = game;
	}

	final ZenScreen game;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 播放声音
		if (game.soundMode == 1) {
			SoundPlayer.play("touch");
		} else if (game.soundMode == 2) {
			// 钢琴
			SoundHelper.playPianoNote();
		}

		// The first tap starts the game and sets startTime, which elapsed time is measured from.
		game.running = true;
		game.startTime = System.currentTimeMillis();
		// The camera moves only after the running state and start time are set.
		game.moveCamera();
		super.clicked(event, x, y);
	}
}

/*
 * Starts a classic mode run when the start button is clicked: optional start sound, then running
 * is set and the start time recorded in milliseconds.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * START button of the double mode screen. The startTime set here anchors the speed ramp.
 */
final class ClassicModeStartListener extends ClickListener {
	final ClassicModeScreen screen;

	ClassicModeStartListener(ClassicModeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// 1 plays a sound, 2 the next piano note, others give nothing.
		if (this.screen.soundOption == 1) {
			SoundPlayer.play("touch");
		} else if (this.screen.soundOption == 2) {
			SoundHelper.playNext();
		}
		// Tile taps do nothing until this is true, because ClassicModeTileListener checks running
		// first.
		this.screen.running = true;
		// Wall-clock milliseconds; a second click resets the start time.
		this.screen.startTime = System.currentTimeMillis();
		super.clicked(event, x, y);
	}
}

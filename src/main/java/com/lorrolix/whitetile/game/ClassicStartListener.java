/*
 * Click handler for the classic screen's start control. It holds no state of its own and writes
 * its results straight into fields of the ClassicGameScreen it was built with.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * Starts a run: plays feedback, marks the screen running, resets its clock and scrolls up.
 */
final class ClassicStartListener extends ClickListener {
	final ClassicGameScreen screen;

	ClassicStartListener(ClassicGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// soundMode 1 plays a sound, 2 the next piano note, any other value gives no feedback.
		if (screen.soundMode == 1) {
			SoundPlayer.play("touch");
		} else if (screen.soundMode == 2) {
			SoundHelper.playNext();
		}
		screen.running = true;
		// startTime is wall-clock milliseconds taken at this tap, so elapsed time counts from the
		// start click.
		screen.startTime = System.currentTimeMillis();
		// running and startTime are set before scrollUp, so whatever scrollUp does already sees a
		// started run.
		screen.scrollUp();
		super.clicked(event, x, y);
	}
}

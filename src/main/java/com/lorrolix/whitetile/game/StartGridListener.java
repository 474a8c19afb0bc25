/*
 * Starts a GameScreen run when the START button is clicked. It plays the tap sound chosen by
 * soundMode, then sets running and startTime, which onUpdate uses for speed. The button is not
 * removed; it scrolls away with the camera.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

final class StartGridListener extends ClickListener {
	final GameScreen screen;
	
	StartGridListener(GameScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (this.screen.soundMode == 1) {
			SoundPlayer.play("touch");
		} else if (this.screen.soundMode == 2) {
			SoundHelper.playNext();
		}
		
		this.screen.running = true;
		// A second click before the button leaves the view would reset startTime and so the speed
		// step.
		this.screen.startTime = System.currentTimeMillis();
		super.clicked(event, x, y);
	}
}

/*
 * Start click handler for the time-mode screen. It plays the "start" sound and defers the real
 * start to a StartDelayRunnable queued as an action on the screen's startGrid.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class TimeModeStartListener extends ClickListener {
	final TimeModeScreen screen;
	
	TimeModeStartListener(TimeModeScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The sound is fixed here; unlike the other start buttons, it reads no sound option.
		SoundPlayer.play("start");
		// The game starts half a second after the click, not at the click. The action runs on
		// startGrid, which the runnable then removes.
		this.screen.startGrid.addAction(Actions.sequence(Actions.delay(0.5F), 
				Actions.run(new StartDelayRunnable(this))));
		// super.clicked returns right away; the queued action runs later as the stage acts.
		super.clicked(event, x, y);
	}
}

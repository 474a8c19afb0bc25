/*
 * Runs every second on TimeAttackScreen's timer, playing a tick while the game runs and between 0
 * and 5000 ms remain.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.utils.SoundPlayer;

final class TickTask extends Timer.Task{
	
	final TimeAttackScreen screen;
	
	TickTask(TimeAttackScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void run()
	{
		if(this.screen.running && this.screen.timeBudget-this.screen.elapsedMillis>=0)
		{
			if(this.screen.timeBudget-this.screen.elapsedMillis<=5000)
			{
				SoundPlayer.play("sound.tick");
			}
		}
	}
}

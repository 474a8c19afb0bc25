/*
 * Back handler for the time-attack screen. Before leaving for the menu, it calls stop on the
 * screen's tickTimer.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * This multiplexer has no processors of its own, so super.keyDown returns false and the key still
 * reaches the stage.
 */
final class TimeAttackBackKeyProcessor extends InputMultiplexer{

	final TimeAttackScreen screen;
	
	TimeAttackBackKeyProcessor(TimeAttackScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final boolean keyDown (int keycode) {
		// A switch with a single case; every other keycode goes straight to super.keyDown.
		switch (keycode) {
		case Keys.BACK:
			// The timer is stopped before setScreen, while this screen is still the current one.
			screen.tickTimer.stop();
			WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
			game.setScreen(game.menuScreen);
			break;
		}
		return super.keyDown(keycode);
	}
	
}

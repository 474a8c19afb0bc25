/*
 * Back handler for the Zen screen that stops its clock before switching the game to the menu
 * screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class ZenBackKeyProcessor extends InputMultiplexer {
	final ZenScreen screen;

	ZenBackKeyProcessor(ZenScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back leaves the game for the menu screen, and the key still passes on to
		// super.
		if (keycode == Keys.BACK) {
			// The clock is stopped first, while this screen is still current; setScreen follows.
			screen.clock.stop();
			WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
			game.setScreen(game.menuScreen);
		}
		return super.keyDown(keycode);
	}
}

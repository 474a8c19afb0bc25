/*
 * Input processor for the classic mode screen that reacts only to the back key, by returning to
 * the menu; every key, back included, is still handed to the multiplexer's base handling.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class ClassicModeBackKeyProcessor extends InputMultiplexer {
	final ClassicModeScreen screen;

	ClassicModeBackKeyProcessor(ClassicModeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean keyDown(int keycode) {
		// Back returns to the menu screen. With no processors of its own, super.keyDown returns
		// false, so the stage also gets the key.
		if (keycode == Keys.BACK) {
			WhiteTileGame game = ((WhiteTileGame) GameHolder.getGame());
			// The switch happens inside keyDown, before super.keyDown passes the key on.
			game.setScreen(game.menuScreen);
		}
		return super.keyDown(keycode);
	}
}

/*
 * Input multiplexer for the piano screen. It adds a Back-to-menu switch and otherwise dispatches
 * keys to its processors as usual.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class PianoBackKeyProcessor extends InputMultiplexer {

	final PianoScreen screen;

	PianoBackKeyProcessor(PianoScreen screen) {
		super();
		this.screen = screen;
	}

	/**
	 * Back returns to the menu screen. setCatchBackKey in setupInput stops the
	 * system's default back handling.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			WhiteTileGame wtgame = (WhiteTileGame) GameHolder.getGame();
			wtgame.setScreen(wtgame.menuScreen);
		}
		// Back is still offered to the processors and their result is returned, so the switch
		// alone does not mark the key as handled.
		return super.keyDown(keycode);
	}

}

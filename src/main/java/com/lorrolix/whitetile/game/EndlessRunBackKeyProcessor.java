/*
 * Input multiplexer for the endless-run screen. It adds a Back-to-menu switch and otherwise
 * dispatches keys to its added processors as usual.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class EndlessRunBackKeyProcessor extends InputMultiplexer {

	final EndlessRunScreen screen;

	EndlessRunBackKeyProcessor(EndlessRunScreen screen) {
		super();
		this.screen = screen;
	}

	/**
	 * Back switches to the game's menu screen. The key is still passed on to this
	 * multiplexer's processors.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			WhiteTileGame wtgame = (WhiteTileGame) GameHolder.getGame();
			wtgame.setScreen(wtgame.menuScreen);
		}
		// The return value is whatever the added processors report, so the screen switch alone
		// does not mark Back as handled.
		return super.keyDown(keycode);
	}

}

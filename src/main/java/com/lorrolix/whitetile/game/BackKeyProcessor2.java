package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class BackKeyProcessor2 extends InputMultiplexer {
	final ZenScreen game;

	BackKeyProcessor2(ZenScreen game) {
		super();
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back leaves the game for the menu screen, and the key still passes on to
		// super.
		if (keycode == Keys.BACK) {
			game.clock.stop();
			WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
			game.setScreen(game.menuScreen);
		}
		return super.keyDown(keycode);
	}
}

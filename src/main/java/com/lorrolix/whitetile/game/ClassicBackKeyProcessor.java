package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class ClassicBackKeyProcessor extends InputMultiplexer{
	final ClassicGameScreen screen;

	ClassicBackKeyProcessor(ClassicGameScreen screen) {
		this.screen = screen;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.InputMultiplexer#keyDown(int)
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Only BACK switches to menuScreen. Every key is still passed to super.keyDown, and
		// its result is returned.
		if(keycode==Keys.BACK){
			WhiteTileGame game=(WhiteTileGame) GameHolder.getGame();
			game.setScreen(game.menuScreen);
		}
		return super.keyDown(keycode);
	}
}

/*
 * Input multiplexer for the lost screen that switches the game to menuScreen on Back. Unlike the
 * time-attack and Zen versions, it stops no timer first.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class LostBackKeyProcessor extends InputMultiplexer{
	final LostScreen owner;

	LostBackKeyProcessor(LostScreen screen) {
		this.owner = screen;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.InputMultiplexer#keyDown(int)
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Only BACK switches to menuScreen. Every key, BACK included, is still passed to
		// super.keyDown, and its result is returned.
		if(keycode==Keys.BACK){
			//处理返回键
			WhiteTileGame game=(WhiteTileGame) GameHolder.getGame();
			// setScreen runs before super.keyDown, so the added processors receive Back after the
			// switch has been requested.
			game.setScreen(game.menuScreen);
		}
		return super.keyDown(keycode);
	}
}

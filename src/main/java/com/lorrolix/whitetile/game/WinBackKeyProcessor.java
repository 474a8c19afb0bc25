/*
 * Key processor that sits ahead of the win screen's stage and reacts to the hardware Back key.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class WinBackKeyProcessor extends InputMultiplexer {
	WinBackKeyProcessor(WinScreen winScreen) {
		this.winScreen=winScreen;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Back switches to menuScreen, the same target as the back button.
		if(keycode==Keys.BACK){
		    WhiteTileGame game=(WhiteTileGame)GameHolder.getGame();
		    game.setScreen(game.menuScreen);
		}
		// It holds no processors, so super returns false and the outer multiplexer still passes
		// each key, Back included, on to the stage.
		return super.keyDown(keycode);
	}
	final WinScreen winScreen;
}

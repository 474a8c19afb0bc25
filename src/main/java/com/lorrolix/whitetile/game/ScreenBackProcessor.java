/*
 * Handles the back key in TimeModeScreen: it stops the screen's spawnTimer before switching the
 * shared game to its menu screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class ScreenBackProcessor extends InputMultiplexer {
	final TimeModeScreen screen;
	
	ScreenBackProcessor(TimeModeScreen timeModeScreen) {
		super();
		this.screen = timeModeScreen;
	}

	@Override
	public final boolean keyDown(int keycode) {
		// Android back key
		if(keycode == Keys.BACK){
			screen.spawnTimer.stop();
			WhiteTileGame g = (WhiteTileGame)GameHolder.getGame();
			g.setScreen(g.menuScreen);
		}
		// No child processors are added here, so this returns false and other processors still get
		// the key.
		return super.keyDown(keycode);
	}
}

/*
 * Handles the Android back key during a GameScreen run by switching the shared game to its menu
 * screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

final class GameBackKeyProcessor extends InputMultiplexer {
	final GameScreen screen;
	
	GameBackKeyProcessor(GameScreen gameScreen) {
		super();
		this.screen = gameScreen;
	}

	@Override
	public final boolean keyDown(int keycode) {
		// Android back key
		if(keycode == Keys.BACK){
			WhiteTileGame g = (WhiteTileGame)GameHolder.getGame();
			g.setScreen(g.menuScreen);
		}
		// No child processors are added, so the parent call returns false and the outer
		// multiplexer in GameScreen still passes the key on to the stage.
		return super.keyDown(keycode);
	}
}

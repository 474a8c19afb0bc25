/*
 * Sits first in the loading screen's input chain, so BACK releases the resource manager and quits
 * the app before the stage sees the key.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;

final class ExitKeyProcessor extends InputMultiplexer {
	final LoadingScreen loadingScreen;

	ExitKeyProcessor(LoadingScreen loadingScreen) {
		super();
		this.loadingScreen = loadingScreen;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			loadingScreen.loader.dispose();
			Gdx.app.exit();
		}
		return super.keyDown(keycode);
	}
}

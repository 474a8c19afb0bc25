/*
 * Click handler for the settings panel's login button: after the click sound it switches the
 * running game to its bmobMenuScreen.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 登录游戏.
 *
 */
final class LoginListener extends ClickListener {

	LoginListener(SettingsDialog settingsDialog) {
		this.dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// The shared game is cast to WhiteTileGame, so this listener works only when that is the
		// running game class.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.setScreen(game.bmobMenuScreen);
		super.clicked(event, x, y);
	}

}

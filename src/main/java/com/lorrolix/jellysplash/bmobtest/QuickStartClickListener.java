/*
 * Handles the quick-start button shown when no session is logged in. It does what the play button
 * does: ignored while menu.loggingIn is set, otherwise it plays the click sound and opens the
 * level map without logging in.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

final class QuickStartClickListener extends ClickListener {
	final MenuScreen menu;

	QuickStartClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(!menu.loggingIn){
			SoundPlayer.play("sound.button.click");
			WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
			game.setScreen(game.levelMapScreen);
			super.clicked(event, x, y);
		}
	}
}

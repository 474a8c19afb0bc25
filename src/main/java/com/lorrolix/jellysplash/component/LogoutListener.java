package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 登出游戏.
 *
 */
final class LogoutListener extends ClickListener {

	LogoutListener(SettingsDialog settingsDialog) {
		dialog = settingsDialog;
	}

	final SettingsDialog dialog;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// A failing logout is only printed, and the switch to the welcome screen happens either way.
		try {
			// 登出
			SocializeContext.session.logout();
		} catch (Exception e) {
			e.printStackTrace();
		}

		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.setScreen(game.bmobMenuScreen);
		super.clicked(event, x, y);
	}
}

package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 登录按钮的监听器，切换界面.
 *
 */
final class OpenMainScreenListener extends ClickListener {
	final ProfileDialog dialog;

	OpenMainScreenListener(ProfileDialog profileDialog) {
		dialog = profileDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// The login button switches to the menu screen. The dialog itself is not removed
		// here.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.setScreen(game.menuScreen);
		super.clicked(event, x, y);
	}
}

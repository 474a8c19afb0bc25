/*
 * Replays the current level from the pause dialog: plays the click sound, hides the dialog, then
 * shows the game's bmobGameScreen set to the same level.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

final class RestartLevelClickListener extends ClickListener {
	/**
	 * Supplies the pause dialog to hide and the level number passed to the new play screen.
	 */
	final GameScreen screen;

	RestartLevelClickListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// Hidden before the screen switch, so the dialog is not left visible on this screen.
		screen.pauseDialog.setVisible(false);
		// The cast throws unless the held game is a WhiteTileGame.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// setLevel runs before setScreen, so the level is set before the play screen is shown.
		game.bmobGameScreen.setLevel(screen.level);
		game.setScreen(game.bmobGameScreen);
		super.clicked(event, x, y);
	}
}

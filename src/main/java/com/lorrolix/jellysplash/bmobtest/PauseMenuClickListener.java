/*
 * Leaves a paused game for the level map: plays the click sound, restarts the map music, sets the
 * pause dialog visible, then switches the game to its level map screen aimed at the current level.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

final class PauseMenuClickListener extends ClickListener {
	/**
	 * Supplies the pause dialog and the level number that the map is pointed at.
	 */
	final GameScreen screen;

	PauseMenuClickListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Starts background music for the map along with the click sound.
		SoundPlayer.play("sound.button.click");
		// Music starts here, before the screen switch, so it is already playing when the map
		// appears.
		SoundPlayer.playMusic("musicBg");
		screen.pauseDialog.setVisible(true);
		// The cast throws unless the held game is a WhiteTileGame.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// The level is selected before setScreen, so the map opens on screen.level.
		game.levelMapScreen.setTargetLevel(screen.level);
		game.setScreen(game.levelMapScreen);
		super.clicked(event, x, y);
	}
}

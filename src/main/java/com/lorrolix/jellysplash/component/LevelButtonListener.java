/*
 * Click handler for one level button on the level-pass panel: it hides the panel, hands its stored
 * level index to the game screen and switches to that screen.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 点选关卡的事件监听器.
 *
 */
final class LevelButtonListener extends ClickListener {
	/**
	 * Passed unchanged to the game screen's setLevel.
	 */
	private final int levelIndex;
final LevelPassComponent panel;

	LevelButtonListener(LevelPassComponent panel,int levelIndex) {
		this.panel = panel;
		this.levelIndex = levelIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		panel.setVisible(false);
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// setLevel runs before setScreen, so the level is already stored when the screen is
		// switched in.
		game.bmobGameScreen.setLevel(levelIndex);
		game.setScreen(game.bmobGameScreen);
		super.clicked(event, x, y);
	}
}

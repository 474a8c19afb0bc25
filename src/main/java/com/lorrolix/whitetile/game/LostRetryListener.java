/*
 * Retry click handler on the lost screen. It sends the player back into the mode just lost by
 * mapping the LostScreen's levelType to a screen field of WhiteTileGame. The pairs match the menu
 * buttons: CODE_SEVEN with timeModeScreen, CODE_EIGHT with classicModeScreen and CODE_NINE with
 * gameScreen. CODE_SIX goes to endlessRunScreen and CODE_FOUR to pianoScreen, the screens the Risk
 * and Speed buttons open.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 选择模式单击监听器
 */
final class LostRetryListener extends ClickListener{
	/**
	 * Read for levelType on every click, so the target follows whatever type the owner holds at
	 * that moment.
	 */
	final LostScreen owner;

	LostRetryListener(LostScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Runs before any screen switch, while the owner is still current.
		owner.stopShareRoad();
		// The cast throws ClassCastException if the held game is not a WhiteTileGame.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// The owner's levelType picks the target screen. A type that matches none of these nine
		// codes switches nothing, but stopShareRoad and super.clicked still run.
		if (owner.levelType == GameConstants.CODE_ONE) {
			game.setScreen(game.classicGameScreen);
		} else if (owner.levelType == GameConstants.CODE_TWO) {
			game.setScreen(game.arcadeGameScreen);
		} else if (owner.levelType == GameConstants.CODE_THREE) {
			game.setScreen(game.zenScreen);
		} else if (owner.levelType == GameConstants.CODE_FOUR) {
			game.setScreen(game.pianoScreen);
		} else if (owner.levelType == GameConstants.CODE_FIVE) {
			game.setScreen(game.timeAttackScreen);
		} else if (owner.levelType == GameConstants.CODE_SIX) {
			game.setScreen(game.endlessRunScreen);
		} else if (owner.levelType == GameConstants.CODE_NINE) {
			game.setScreen(game.gameScreen);
		} else if (owner.levelType == GameConstants.CODE_SEVEN) {
			game.setScreen(game.timeModeScreen);
		} else if (owner.levelType == GameConstants.CODE_EIGHT) {
			game.setScreen(game.classicModeScreen);
		}
		super.clicked(event, x, y);
	}
}

/*
 * Click handler for a back button on LostScreen: calls the owner's stopShareRoad, then switches
 * the game to menuScreen before passing the click on to ClickListener.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 返回挑战按钮的单击监听器
 */
final class BackButtonListener extends ClickListener{
	final LostScreen owner;

	BackButtonListener(LostScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		owner.stopShareRoad();
		WhiteTileGame game=(WhiteTileGame) GameHolder.getGame();
		// Goes back to menuScreen; super.clicked runs only after the switch.
		game.setScreen(game.menuScreen);
		super.clicked(event, x, y);
	}
}

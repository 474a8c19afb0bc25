/*
 * Click handler created for MenuScreen; it keeps the menu only to pass to MenuScreen's static
 * playClickSound helper, then hands control to the game's about screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Menu button that plays the click sound, then switches to aboutScreen.
 */
final class AboutListener extends ClickListener
{
	AboutListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    MenuScreen.playClickSound(this.menuPanel);
    // The held game must be a WhiteTileGame; any other type throws ClassCastException here.
    WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
    // Game.setScreen hides the current screen before it shows aboutScreen; super.clicked runs
    // after the switch.
    game.setScreen(game.aboutScreen);
    super.clicked(event, x, y);
  }
	
  /**
   * Passed to playClickSound on every click.
   */
  final MenuScreen menuPanel;
}

/*
 * Click handler created for MenuScreen; it keeps the menu only to pass to MenuScreen's static
 * playClickSound helper, then switches the game to its arcade screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Menu button that plays the click sound, then switches to arcadeGameScreen.
 */
final class ArcadeModeListener extends ClickListener
{
	ArcadeModeListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    MenuScreen.playClickSound(this.menuPanel);
    // The held game must be a WhiteTileGame; the cast throws ClassCastException otherwise.
    WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
    // Game.setScreen hides the current screen before it shows arcadeGameScreen; super.clicked runs
    // after the switch.
    game.setScreen(game.arcadeGameScreen);
    super.clicked(event, x, y);
  }
	
  /**
   * Passed to playClickSound on every click.
   */
  final MenuScreen menuPanel;
}

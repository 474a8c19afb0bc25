package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Win screen button that returns to menuScreen, the same target as the hardware Back key.
 */
final class WinBackListener extends ClickListener
{
	WinBackListener(final WinScreen screen){
		this.winScreen = screen;
	}

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
		WinScreen.playClickSound(this.winScreen);
	  WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
	  // The held game must be a WhiteTileGame; the cast throws ClassCastException otherwise.
	  game.setScreen(game.menuScreen);
    super.clicked(event, x, y);
  }
	
  final WinScreen winScreen;
}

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
	WinBackListener(final WinScreen paramStart){
		this.winScreen = paramStart;
	}

	@Override
  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
		WinScreen.playClickSound(this.winScreen);
	  WhiteTileGame localMusicMoodGame = (WhiteTileGame)GameHolder.getGame();
	  // The held game must be a WhiteTileGame; the cast throws ClassCastException otherwise.
	  localMusicMoodGame.setScreen(localMusicMoodGame.menuScreen);
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
	
  final WinScreen winScreen;
}

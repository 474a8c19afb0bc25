package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Menu button that plays the click sound, then switches to timeAttackScreen.
 */
final class NavigateScreenGListener extends ClickListener
{
	NavigateScreenGListener(final MenuScreen paramStart)
  {
		this.menuPanel = paramStart;
  }

	@Override
  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    MenuScreen.playClickSound(this.menuPanel);
    // The held game must be a WhiteTileGame; the cast throws ClassCastException otherwise.
    WhiteTileGame localJellySplashGame = (WhiteTileGame)GameHolder.getGame();
    localJellySplashGame.setScreen(localJellySplashGame.timeAttackScreen);
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
	
  final MenuScreen menuPanel;
}

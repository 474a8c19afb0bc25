package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.util.GamePrefs;

/**
 * Menu button that opens classicModeScreen, pairing lastTouchY with CODE_EIGHT.
 */
final class ReadUpdateKListener extends ClickListener
{
	ReadUpdateKListener(final MenuScreen paramStart)
  {
		this.menuPanel = paramStart;
  }

	@Override
  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    MenuScreen.playClickSound(this.menuPanel);
	  // Only when lastTouchY is 0 is "readUpdate" plus CODE_EIGHT stored as 1 and flushed;
	  // otherwise the screen changes without any write.
	  if(menuPanel.lastTouchY==0){
		  GamePrefs.getPreferences().putInteger("readUpdate"+GameConstants.CODE_EIGHT, 1);
		  GamePrefs.getPreferences().flush();
	  }
    WhiteTileGame localJellySplashGame = (WhiteTileGame)GameHolder.getGame();
    localJellySplashGame.setScreen(localJellySplashGame.classicModeScreen);
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
	
  final MenuScreen menuPanel;
}

/*
 * Menu click handler for the Harder button. It plays the click sound, stores a read flag under
 * "readUpdate" plus CODE_NINE when harderUpdateRead is 0, and switches to gameScreen.
 * LostRetryListener sends CODE_NINE back to the same screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.util.GamePrefs;

/**
 * Menu button that opens gameScreen, the Harder mode.
 */
final class HarderModeListener extends ClickListener
{
	HarderModeListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    // The sound plays before any preference write or screen switch.
    MenuScreen.playClickSound(this.menuPanel);
	  // Only when harderUpdateRead is 0 is "readUpdate" plus CODE_NINE stored as 1 and flushed;
	  // otherwise the screen changes without any write.
	  if(menuPanel.harderUpdateRead==0){
		  GamePrefs.getPreferences().putInteger("readUpdate"+GameConstants.CODE_NINE, 1);
		  // flush writes the flag out at once, before the screen changes.
		  GamePrefs.getPreferences().flush();
	  }
    // The cast throws ClassCastException if the held game is not a WhiteTileGame.
    WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
    game.setScreen(game.gameScreen);
    super.clicked(event, x, y);
  }
	
  /**
   * Held to read harderUpdateRead and to pass to playClickSound.
   */
  final MenuScreen menuPanel;
}

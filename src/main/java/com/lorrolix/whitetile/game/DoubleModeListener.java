/*
 * Menu click handler that plays the menu's click sound and may record, in the settings
 * preferences, a read flag keyed by CODE_EIGHT. It then switches to classicModeScreen. The Hamster
 * and Harder listeners follow the same steps with their own flag, code and screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.util.GamePrefs;

/**
 * Menu button that opens classicModeScreen, the Double mode.
 */
final class DoubleModeListener extends ClickListener
{
	DoubleModeListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    // The sound plays first, before any preference write or screen switch.
    MenuScreen.playClickSound(this.menuPanel);
	  // Only when doubleUpdateRead is 0 is "readUpdate" plus CODE_EIGHT stored as 1 and flushed;
	  // otherwise the screen changes without any write.
	  if(menuPanel.doubleUpdateRead==0){
		  GamePrefs.getPreferences().putInteger("readUpdate"+GameConstants.CODE_EIGHT, 1);
		  // flush writes the stored value out at once rather than leaving it pending in the
		  // Preferences object.
		  GamePrefs.getPreferences().flush();
	  }
    // The cast throws ClassCastException if the held game is not a WhiteTileGame.
    WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
    game.setScreen(game.classicModeScreen);
    super.clicked(event, x, y);
  }
	
  /**
   * Held to read its doubleUpdateRead flag and to pass to playClickSound.
   */
  final MenuScreen menuPanel;
}

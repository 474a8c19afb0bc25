/*
 * Retry handler for the win screen: it plays the screen's click sound, then replays a mode by
 * switching WhiteTileGame to the screen that matches winScreen.levelType, which is read when the
 * button is clicked.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;

final class WinRetryListener extends ClickListener
{
	WinRetryListener(final WinScreen screen){
		this.winScreen = screen;
	}

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
		// The sound plays before the switch and for every levelType, even one that matches no
		// branch.
		WinScreen.playClickSound(this.winScreen);
	  // The cast assumes GameHolder holds a WhiteTileGame; any other game type throws
	  // ClassCastException here.
	  WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
	  // CODE_ONE to CODE_SIX map to classicGameScreen to endlessRunScreen; CODE_NINE, CODE_SEVEN and
	  // CODE_EIGHT map to gameScreen, timeModeScreen and classicModeScreen, matching the menu's mode listeners. Any other type leaves
	  // the current screen showing.
	  if(winScreen.levelType==GameConstants.CODE_ONE){
		  game.setScreen(game.classicGameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_TWO){
		  game.setScreen(game.arcadeGameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_THREE){
		  game.setScreen(game.zenScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_FOUR){
		  game.setScreen(game.pianoScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_FIVE){
		  // For example, a levelType equal to CODE_FIVE fails the first four tests and opens
		  // timeAttackScreen.
		  game.setScreen(game.timeAttackScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_SIX){
		  game.setScreen(game.endlessRunScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_NINE){
		  game.setScreen(game.gameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_SEVEN){
		  game.setScreen(game.timeModeScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_EIGHT){
		  game.setScreen(game.classicModeScreen);
	  }
	  
    super.clicked(event, x, y);
  }
	
  final WinScreen winScreen;
}

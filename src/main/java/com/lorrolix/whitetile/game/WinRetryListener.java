package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Restarts the level that produced this result, chosen by levelType.
 */
final class WinRetryListener extends ClickListener
{
	WinRetryListener(final WinScreen paramStart){
		this.winScreen = paramStart;
	}

	@Override
  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
		WinScreen.playClickSound(this.winScreen);
	  WhiteTileGame localMusicMoodGame = (WhiteTileGame)GameHolder.getGame();
	  // CODE_ONE to CODE_SIX map to classicGameScreen to endlessRunScreen; CODE_NINE, CODE_SEVEN and
	  // CODE_EIGHT map to gameScreen, timeModeScreen and classicModeScreen, matching the ReadUpdate listeners. Any other type leaves
	  // the current screen showing.
	  if(winScreen.levelType==GameConstants.CODE_ONE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.classicGameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_TWO){
		  localMusicMoodGame.setScreen(localMusicMoodGame.arcadeGameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_THREE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.zenScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_FOUR){
		  localMusicMoodGame.setScreen(localMusicMoodGame.pianoScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_FIVE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.timeAttackScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_SIX){
		  localMusicMoodGame.setScreen(localMusicMoodGame.endlessRunScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_NINE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.gameScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_SEVEN){
		  localMusicMoodGame.setScreen(localMusicMoodGame.timeModeScreen);
	  }else if(winScreen.levelType==GameConstants.CODE_EIGHT){
		  localMusicMoodGame.setScreen(localMusicMoodGame.classicModeScreen);
	  }
	  
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
	
  final WinScreen winScreen;
}

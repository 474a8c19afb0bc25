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
	  WhiteTileGame localMusicMoodGame = (WhiteTileGame)GameHolder.getMainGame();
	  // CODE_ONE to CODE_SIX map to screenC to screenH; CODE_NINE, CODE_SEVEN and CODE_EIGHT map
	  // to screenI, screenJ and screenK, matching the ReadUpdate listeners. Any other type leaves
	  // the current screen showing.
	  if(winScreen.levelType==GameConstants.CODE_ONE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenC);
	  }else if(winScreen.levelType==GameConstants.CODE_TWO){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenD);
	  }else if(winScreen.levelType==GameConstants.CODE_THREE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenE);
	  }else if(winScreen.levelType==GameConstants.CODE_FOUR){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenF);
	  }else if(winScreen.levelType==GameConstants.CODE_FIVE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenG);
	  }else if(winScreen.levelType==GameConstants.CODE_SIX){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenH);
	  }else if(winScreen.levelType==GameConstants.CODE_NINE){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenI);
	  }else if(winScreen.levelType==GameConstants.CODE_SEVEN){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenJ);
	  }else if(winScreen.levelType==GameConstants.CODE_EIGHT){
		  localMusicMoodGame.setScreen(localMusicMoodGame.screenK);
	  }
	  
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
	
  final WinScreen winScreen;
}

/*
 * Lost screen share handler; the camera sound plays on every click, but the capture, compression
 * and share steps run only when AdManager has a share handler, in that order because each step
 * uses the file from the one before.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.ScreenshotSaver;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.GameConstants;

/**
 * Screenshots the lost result, converts it to JPEG and shares it with shareText.
 */
final class LostShareListener extends ClickListener
{
	LostShareListener(final LostScreen screen){
		this.lostScreen = screen;
	}

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
	  SoundPlayer.play("camera");
	    
	    if(AdManager.shareHandler!=null){
			int w = Gdx.graphics.getWidth();
			int h = Gdx.graphics.getHeight();
			// The millisecond timestamp gives each capture its own file name.
			String fileName = ScreenshotSaver.saveScreenshot(w,h, GameConstants.ORG_SCREEN_SHOT_NAME + System.currentTimeMillis() + GameConstants.PNG_EXTENSION);
			// The JPEG path comes from the returned PNG path by swapping the original-shot prefix
			// for the final prefix and the PNG extension for the JPG one.
			String jpgFile = fileName.replace(GameConstants.ORG_SCREEN_SHOT_NAME, GameConstants.SCREEN_SHOT_NAME).replace(GameConstants.PNG_EXTENSION, GameConstants.JPG_EXTENSION);
			AdManager.imageCompressor.compress(fileName, jpgFile, GameConstants.JPEG_QUALITY);
			AdManager.shareHandler.share(lostScreen.shareText, jpgFile);
		}
	    
    super.clicked(event, x, y);
  }
	
  final LostScreen lostScreen;
}

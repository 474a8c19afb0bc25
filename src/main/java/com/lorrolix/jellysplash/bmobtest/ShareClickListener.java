/*
 * Shares a screenshot of the menu. When both an image compressor and a share handler are present,
 * it saves a window-sized PNG under a timestamped name and compresses it to a JPG. It then passes
 * the JPG path with the online SHARE_CONTENT_2 text to the share handler. Without either handler
 * only the click sound plays.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.ScreenshotSaver;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.GameConfig;

final class ShareClickListener extends ClickListener {
	final MenuScreen menu;

	ShareClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		if(AdManager.imageCompressor!=null && AdManager.shareHandler!=null){
			String orgFilePath = GameConfig.orgScreenShotPrefix+System.currentTimeMillis();
			String orgImagePath = ScreenshotSaver.saveScreenshot(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), orgFilePath+GameConfig.pngExtension);
			// The JPG path is the saved PNG path with the prefix and extension swapped, so both
			// files keep the same timestamp.
			String screenShotPath = orgImagePath.replace(GameConfig.orgScreenShotPrefix, GameConfig.screenShotPrefix).replace(GameConfig.pngExtension, GameConfig.jpgExtension);
			
			AdManager.imageCompressor.compress(orgImagePath, screenShotPath, GameConfig.compressQuality);
			String shareContent = OnlineConfigUtil.getValue("SHARE_CONTENT_2");
			// A null share text skips sharing, though the JPG has already been written.
			if(shareContent!=null){
				AdManager.shareHandler.share(shareContent,screenShotPath);
			}
		}
		
		super.clicked(event, x, y);
	}
}

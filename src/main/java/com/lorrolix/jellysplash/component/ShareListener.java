/*
 * Takes a full-screen screenshot, compresses it into a JPEG share image and passes it with an
 * online-configured message to the share handler. When either AdManager hook is missing, only the
 * click sound plays.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.ScreenshotSaver;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.GameConfig;

/**
 * 截图并分享.
 *
 */
final class ShareListener extends ClickListener {
	final ProfileDialog dialog;

	ShareListener(ProfileDialog profileDialog) {
		dialog = profileDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");

		if (AdManager.imageCompressor != null && AdManager.shareHandler != null) {
			// The current time in milliseconds keeps each screenshot name distinct.
			String shareFileNamePref = GameConfig.orgScreenShotPrefix + System.currentTimeMillis();
			String screenshotFileName = ScreenshotSaver.saveScreenshot(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					shareFileNamePref + GameConfig.pngExtension);
			// 由截图文件名得到分享图文件名
			String shareFileName = screenshotFileName.replace(GameConfig.orgScreenShotPrefix, GameConfig.screenShotPrefix)
					.replace(GameConfig.pngExtension, GameConfig.jpgExtension);
			// The share name swaps the original prefix for the share prefix and the png extension
			// for the jpg one, giving the compressor a separate output file.
			AdManager.imageCompressor.compress(screenshotFileName, shareFileName, GameConfig.compressQuality);

			String msg = OnlineConfigUtil.getValue("SHARE_CONTENT_2");
			// Without a SHARE_CONTENT_2 value the image is still saved and compressed but not
			// shared.
			if (msg != null) {
				AdManager.shareHandler.share(msg, shareFileName);
			}
		}

		super.clicked(event, x, y);
	}
}

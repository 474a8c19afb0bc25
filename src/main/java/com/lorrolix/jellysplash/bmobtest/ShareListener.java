/*
 * Click handler that saves a full-window screenshot, writes a compressed copy and passes it with
 * online-config text to the share handler; it does nothing beyond the click sound unless both
 * AdManager.imageCompressor and AdManager.shareHandler are set.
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

final class ShareListener extends ClickListener {
    GameScreen owner;

    ShareListener(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");

        //save and share a screenshot if sharing is available
        if (AdManager.imageCompressor != null) {
            if (AdManager.shareHandler != null) {
                // The current time in milliseconds gives each click its own file name.
                String orgFilePath = GameConfig.orgScreenShotPrefix + System.currentTimeMillis();
                String orgImagePath = ScreenshotSaver.saveScreenshot(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), orgFilePath + GameConfig.pngExtension);
                // Derived from the saved path by swapping the original prefix for the screenshot
                // prefix and the png extension for jpg: orgPrefix + 1234 + png becomes
                // screenShotPrefix + 1234 + jpg.
                String screenShotPath = orgImagePath.replace(GameConfig.orgScreenShotPrefix, GameConfig.screenShotPrefix).replace(GameConfig.pngExtension, GameConfig.jpgExtension);
                // The compressed file at screenShotPath, not the original, is the one that gets
                // shared.
                AdManager.imageCompressor.compress(orgImagePath, screenShotPath, GameConfig.compressQuality);
                String shareContent = OnlineConfigUtil.getValue("SHARE_CONTENT_2");
                // Shared only when online config gives SHARE_CONTENT_2. The screenshot and
                // compression above run regardless.
                if (shareContent != null) {
                    AdManager.shareHandler.share(shareContent, screenShotPath);
                }
            }
        }

        super.clicked(event, x, y);
    }
}

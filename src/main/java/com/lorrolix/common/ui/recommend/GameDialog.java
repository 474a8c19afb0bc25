/*
 * Full-screen dialog showing one recommended game: a gray backdrop, a centered frame, the game's
 * remote image, a title image, a download button and a close button. Clicking the download button
 * or the image opens the game's localized download URL, and the close button removes the dialog.
 * The game field is package-visible so those listeners can read its URLs when clicked.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.UiFactory;

public final class GameDialog extends TextureDialog {
	RecommendGame game;
	
	private ImageButton downloadButton;
	private ImageButton closeButton;
	private RemoteImage icon;
	
	public GameDialog(RecommendGame game) {
		this.game = game;
		setSize(GameConfig.width, GameConfig.height);

		// 背景
		Image grayBg = UiFactory.createImage("grayBg");
		grayBg.setSize(GameConfig.width, GameConfig.height);
		addActor(grayBg);

		Image bgFrame = new Image(load("compenent/bgFrame.png"));
		bgFrame.setSize(360, 494);
		// Centers the 360x494 frame: for a 480x800 dialog it lands at (240 - 180, 400 - 247) =
		// (60, 153).
		bgFrame.setPosition(getWidth() / 2 - bgFrame.getWidth() / 2, getHeight() / 2 - bgFrame.getHeight() / 2);
		addActor(bgFrame);
		
		//关闭按钮
		Texture closeTex = load("compenent/close.png");
		closeButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(closeTex)));
		// The close button uses fixed coordinates, not ones derived from the dialog size, so it
		// only lines up with the frame for one screen size.
		closeButton.setPosition(362, 586);
		addActor(closeButton);
		
		icon = new RemoteImage("image_" + this.game.getObjectId(),this.game.getImageUrl(),"blank");
		icon.setSize(280, 280);
		icon.setPosition(getWidth()/2-icon.getWidth()/2,270);
		addActor(icon);
		
		//you may like
		Image youMayLikeImage = new Image(load("compenent/youMayLike.png"));
		youMayLikeImage.setSize(180, 38);
		youMayLikeImage.setPosition(getWidth()/2-youMayLikeImage.getWidth()/2,566);
		addActor(youMayLikeImage);
		
		//下载按钮
		Texture okTex = load("compenent/download.png");
		downloadButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(okTex)));
		// The button's width at this point comes from its image, which is what lets it be centered
		// horizontally at y 180.
		downloadButton.setPosition(getWidth()/2 - downloadButton.getWidth()/2, 180); 
		addActor(downloadButton);
		
		closeButton.addListener(new CloseGameListener(this));
		downloadButton.addListener(new DownloadGameListener(this));
		icon.addListener(new GameImageListener(this));
	}
}

/*
 * Dialog with OK and Cancel buttons that also shows a randomly chosen recommended game: gray
 * backdrop, frame, a title image, the game's remote image or a local fallback, and a close button.
 * OK runs confirmCallback without removing the dialog, while Cancel and close only remove it.
 * Clicking the image opens the game's download URL, but only when a game was picked.
 * confirmCallback and game are package-visible so those listeners can read them at click time.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.RecommendGameUtil;

//推荐
public final class RecommendDialog extends TextureDialog {
	/**
	 * Null means OK does nothing beyond the click itself; it is read when OK is clicked, so it can
	 * be set after construction.
	 */
	Runnable confirmCallback;
	RecommendGame game;
	
	private ImageButton okButton;
	private ImageButton cancelButton;
	private ImageButton closeButton;
	private Image image;
	
	public RecommendDialog(){
		setSize(GameConfig.width, GameConfig.height);
		
		//灰色背景
		Image grayBg = new Image(load("compenent/grayBg.png"));
		grayBg.setSize(GameConfig.width, GameConfig.height);
		grayBg.setPosition(getWidth()/2-grayBg.getWidth()/2,getHeight()/2-grayBg.getHeight()/2);
		addActor(grayBg);
		
		//画框
		Image bgFrame = new Image(load("compenent/bgFrame.png"));
		bgFrame.setSize(360, 494);
		bgFrame.setPosition(getWidth()/2-bgFrame.getWidth()/2,getHeight()/2-bgFrame.getHeight()/2);
		addActor(bgFrame);
		
		//退出标题
		Image quitImage = new Image(load("compenent/quit.png"));
		quitImage.setSize(96, 48);
		quitImage.setPosition(getWidth()/2-quitImage.getWidth()/2,560);
		addActor(quitImage);
		
		// The pick may be null or have no image URL; either case falls back to the local image.
		game = RecommendGameUtil.getRandomRecommendGame();
		if (game!=null && game.getImageUrl()!=null) {
			image = new RemoteImage("image_" + game.getObjectId(),game.getImageUrl(),"blank");
		}else {
			image = new Image(load("compenent/quitImage.png"));
		}
		
		//推荐的游戏
		image.setSize(280, 280);
		image.setPosition(getWidth()/2-image.getWidth()/2,270);
		addActor(image);
		
		//关闭按钮
		Texture closeTex = load("compenent/close.png");
		closeButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(closeTex)));
		
		closeButton.setPosition(362, 586);
		addActor(closeButton);
		
		//按钮组
		Group buttonGroup = new Group();

		//确定按钮
		Texture okTex = load("compenent/ok.png");
		okButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(okTex)));
		// The OK and Cancel positions are relative to buttonGroup, because Group.addActor moves an
		// actor out of its previous parent, here the dialog.
		okButton.setPosition(0, 0); 
		addActor(okButton);
		
		//取消按钮
		Texture cancelTex = load("compenent/cancel.png");
		cancelButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(cancelTex)));
		cancelButton.setPosition(okButton.getX()+okButton.getWidth(), 0);
		addActor(cancelButton);
		
		buttonGroup.addActor(okButton);
		buttonGroup.addActor(cancelButton);
		// The group spans both buttons: with two 120-wide buttons, cancel sits at x 120 and the
		// group is 240 wide. Its height is the OK texture's height.
		buttonGroup.setSize(cancelButton.getX()+cancelButton.getWidth(), okTex.getHeight());
		// Centers the pair at y 180; for a 480-wide dialog and a 240-wide group, x = 240 - 120 =
		// 120.
		buttonGroup.setPosition(getWidth()/2-buttonGroup.getWidth()/2, 180);
		
		addActor(buttonGroup);
		
		okButton.addListener(new ConfirmListener(this));
		cancelButton.addListener(new CancelListener(this));
		closeButton.addListener(new CloseListener(this));
		// Keyed on game, not on the image URL, so a picked game without an image URL still opens
		// its download page through the fallback image.
		if (game != null) {
			image.addListener(new DownloadListener(this));
		}
	}

	/**
	 * 设置点击确认后的回调
	 * @param confirmCallback 点击确定后的回调函数
	 */
	public final void setConfirmCallback(Runnable confirmCallback) {
		this.confirmCallback = confirmCallback;
	}
}

/*
 * Full-screen rating prompt built from textures: gray backdrop, centered frame, rating artwork, a
 * banner image, a close button and a rate button. Each button removes the dialog first and then
 * runs its optional callback. The callbacks can be set after construction, because the listeners
 * read the fields at click time.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.GameConfig;

/**
 * 评论对话框
 */
public final class RateDialog extends TextureDialog {
	/**
	 * Package-visible so RateListener and RateCloseListener can read them; null means the click
	 * only removes the dialog.
	 */
	Runnable rateCallback;
	Runnable closeCallback;
	
	private ImageButton rateButton;
	private ImageButton closeButton;
	
	public RateDialog(){
		setSize(GameConfig.width, GameConfig.height);
		
		//灰色背景
		Image grayBg = new Image(load("compenent/grayBg.png"));
		grayBg.setSize(GameConfig.width, GameConfig.height);
		// The backdrop is as large as the dialog, so this centering gives (0, 0).
		grayBg.setPosition(getWidth()/2 - grayBg.getWidth()/2, getHeight()/2 - grayBg.getHeight()/2);
		addActor(grayBg);
		
		//画框
		Image bgFrame = new Image(load("compenent/bgFrame.png"));
		bgFrame.setSize(360, 494);
		bgFrame.setPosition(getWidth()/2 - bgFrame.getWidth()/2, getHeight()/2 - bgFrame.getHeight()/2);
		addActor(bgFrame);
		
		//评论图标
		Image rateImage = new Image(load("compenent/rateImage.png"));
		rateImage.setSize(276, 270);
		rateImage.setPosition(getWidth()/2-rateImage.getWidth()/2,260);
		addActor(rateImage);
		
		//having fun
		Image havingFunImage = new Image(load("compenent/havingFun.png"));
		havingFunImage.setSize(286, 90);
		havingFunImage.setPosition(getWidth()/2-havingFunImage.getWidth()/2,510);
		addActor(havingFunImage);
		
		//关闭按钮
		Texture closeTex = load("compenent/close.png");
		closeButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(closeTex)));
		// Fixed coordinates matching the other dialogs' close button, independent of the dialog
		// size.
		closeButton.setPosition(362, 586);
		addActor(closeButton);
		
		//评论按钮
		Texture okTex = load("compenent/rate.png");
		rateButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(okTex)));
		// Centered horizontally at y 190, using the width the button takes from its texture.
		rateButton.setPosition(getWidth()/2 - rateButton.getWidth()/2, 190); 
		addActor(rateButton);
		
		rateButton.addListener(new RateListener(this));
		closeButton.addListener(new RateCloseListener(this));
	}
	
	/**
	 * 设置点击评论按钮后的回调
	 * @param rateCallback 回调函数
	 */
	public final void setRateCallback(Runnable rateCallback) {
		this.rateCallback = rateCallback;
	}
	
	/**
	 * 设置点击关闭按钮后的回调
	 * @param closeCallback 回调函数
	 */
	public final void setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
	}
}

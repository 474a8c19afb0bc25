/*
 * Shows a static about page. It hides the ad banner when an ad handler exists, stretches a
 * background image over the whole stage, and centres a localized black label horizontally at
 * y=400. A tap anywhere on the background goes to WeiboClickListener, and back returns to the
 * menu.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.WhiteTileGame;

public final class AboutScreen extends BaseScreen {
	
	Image background;
	Label label;
	
	@Override
	public final void initWidgets() {
		if(AdManager.adHandler != null){
			AdManager.adHandler.setBannerVisible(false);
		}
		
		this.background =UiFactory.createImage("1");
		this.background.setSize(stage.getWidth(), stage.getHeight());
		this.stage.addActor(this.background);
		
		this.label =UiFactory.createLocalizedLabel("atUs", Color.BLACK);
		this.label.setPosition(this.stage.getWidth() / 2 - this.label.getWidth() / 2, 400);
		this.stage.addActor(this.label);
	}

	@Override
	protected final void addListeners() {
		// This reads background, which initWidgets assigns, so initWidgets must have run before
		// this call.
		this.background.addListener(new WeiboClickListener(this));
	}

	@Override
	public final void dispose() {
		super.dispose();
	}
	
	/**
	 * Back returns to the game's menu screen.
	 */
	@Override
	protected final void onBack(){ 
		WhiteTileGame g = (WhiteTileGame)GameHolder.getGame();
		g.setScreen(g.menuScreen);
	}

	@Override
	public final void hide() {
		super.hide();
	}
}

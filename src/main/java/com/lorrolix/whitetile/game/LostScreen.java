/*
 * Builds the screen shown after a lost round: a red grid background, the game name, header,
 * message, optional best line and version label, and a centered row of share, back and retry
 * buttons. initWidgets must run before addListeners, which attaches the three button listeners.
 * setupInput routes keys through LostBackKeyProcessor first and the stage second.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.util.GamePrefs;

/**
 * Result screen for a lost round; headerText, messageText, shareText and levelType must be
 * set before showing, while bestText may be null.
 */
public final class LostScreen extends BaseScreen
{
	/**
	 * Read from the soundOn preference in initWidgets; 1 means the fixed touch sound, 2 a random
	 * one, and any other value silence.
	 */
	int soundMode;
	Label gameNameLabel;
	Label headerLabel;
	Label messageLabel;
	Label bestLabel;
	Label versionLabel;
	IconLabelButton shareButton;
	IconLabelButton backButton;
	IconLabelButton retryButton;
	
	String headerText;
	String messageText;
	String bestText;
	String shareText;
	int levelType;

	static void playClickSound(LostScreen screen) {
		if(screen.soundMode==1){
			SoundPlayer.play("touch");
		}else if(screen.soundMode==2){
			// MathUtils.random(1,26) includes both ends, so mode 2 picks one of sound1 to sound26.
			SoundPlayer.play("sound"+MathUtils.random(1,26));
		}
	}

	/**
	 * Called by BACK and TRY_AGIN before they leave; a lost round starts no share to stop.
	 */
	void stopShareRoad() {
	}

	@Override
	public void initWidgets() {
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(true);;
		}
		// The default of 2 means a never-saved preference gives random click sounds.
		soundMode=GamePrefs.getPreferences().getInteger("soundOn", 2);
		
		Image img=UiFactory.createImage("redGrid");
		// The extra 10 pixels of height let the background run past the stage's top edge.
		img.setSize(stage.getWidth(), stage.getHeight()+10);
		stage.addActor(img);
		
		gameNameLabel=UiFactory.createLocalizedLabelWithSize("GAME_NAME", Color.WHITE, 25);
		gameNameLabel.setPosition(stage.getWidth()-gameNameLabel.getPrefWidth()-10, stage.getHeight()-gameNameLabel.getHeight()-10);
		stage.addActor(gameNameLabel);
		
		headerLabel=UiFactory.createLabel("big_text", headerText, Color.WHITE);
		messageLabel=UiFactory.createLabel("lost", messageText, Color.BLACK);
		versionLabel=UiFactory.createLocalizedLabelWithSize("version", Color.WHITE,20);
		
		// Centering subtracts half the preferred width from the stage midpoint; on a 480-wide
		// stage a 200-wide label lands at x 140.
		headerLabel.setPosition(stage.getWidth()/2-headerLabel.getPrefWidth()/2, 620);
		messageLabel.setPosition(stage.getWidth()/2-messageLabel.getPrefWidth()/2, 420);
		versionLabel.setPosition(20, 30);
		
		stage.addActor(headerLabel);
		stage.addActor(messageLabel);
		stage.addActor(versionLabel);

		// With bestText null no label is built, bestLabel stays null and the row at height 340
		// stays empty.
		if(bestText!=null){
			bestLabel=UiFactory.createLabel("best", bestText, Color.BLACK);
			bestLabel.setPosition(stage.getWidth()/2-bestLabel.getPrefWidth()/2, 340);
			stage.addActor(bestLabel);
		}
		
		Group btnGroup=new Group();
		shareButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","SHARE", Color.WHITE);
		backButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","BACK", Color.WHITE);
		retryButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","TRY_AGIN", Color.WHITE);
		shareButton.setPosition(0, 0);
		backButton.setPosition(100, 0);
		retryButton.setPosition(200, 0);

		btnGroup.addActor(shareButton);
		btnGroup.addActor(backButton);
		btnGroup.addActor(retryButton);
		// Group width is the last button's x plus its width; with 80-wide buttons that is 280, so
		// on a 480-wide stage the row starts at x 100.
		btnGroup.setSize(retryButton.getWidth()+retryButton.getX(), retryButton.getHeight());
		btnGroup.setPosition(stage.getWidth()/2-btnGroup.getWidth()/2, 150);
		stage.addActor(btnGroup);
	}

	@Override
	protected void addListeners() {
		// Needs the buttons created in initWidgets; if they are still null, this throws
		// NullPointerException.
		shareButton.addListener(new LostShareListener(this));
		backButton.addListener(new BackButtonListener(this));
		retryButton.addListener(new LostRetryListener(this));
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	protected void setupInput() {
		InputMultiplexer im=new InputMultiplexer();
		// Added before the stage, so the back-key processor sees each key before any stage actor
		// does.
		im.addProcessor(new LostBackKeyProcessor(this));
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);
		// Catching Back keeps Android from acting on the key itself and leaves it to these
		// processors.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		super.hide();
	}

}

/*
 * Builds the screen shown after a finished round: a background picked by levelType, the game name,
 * header, score, best and version labels, and a centered row of share, back and retry buttons.
 * initWidgets must run before addListeners, which wires WinShareListener, WinBackListener and
 * WinRetryListener to those buttons. setupInput puts WinBackKeyProcessor ahead of the stage.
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
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.util.GamePrefs;

/**
 * Result screen; headerText, scoreText, bestText, shareText and levelType must be set before
 * it is shown, because initWidgets and the listeners read them.
 */
public final class WinScreen extends BaseScreen
{
	/**
	 * Read from the soundOn preference in initWidgets; playClickSound maps 1 to the touch sound, 2
	 * to a random one and other values to silence.
	 */
	int soundMode;
	Image backgroundImage;
	Label gameNameLabel;
	Label headerLabel;
	Label scoreLabel;
	Label bestLabel;
	Label versionLabel;
	IconLabelButton shareButton;
	IconLabelButton backButton;
	IconLabelButton retryButton;
	
	String headerText;
	String scoreText;
	String bestText;
	String shareText;
	int levelType;

	static void playClickSound(WinScreen screen) {
		if(screen.soundMode==1){
			SoundPlayer.play("touch");
		}else if(screen.soundMode==2){
			// MathUtils.random(1,26) includes both ends, giving sound1 to sound26.
			SoundPlayer.play("sound"+MathUtils.random(1,26));
		}
	}

	@Override
	public void initWidgets() {
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(true);;
		}
		// When soundOn was never saved, the default of 2 selects random click sounds.
		soundMode=GamePrefs.getPreferences().getInteger("soundOn", 2);
		
		// For example, CODE_EIGHT fails the first six tests and loads image 1, the same as
		// CODE_ONE; CODE_SIX and any unlisted type both get redGrid.
		if(levelType==GameConstants.CODE_ONE){
			backgroundImage=UiFactory.createImage("1");
		}else if(levelType==GameConstants.CODE_TWO){
			backgroundImage=UiFactory.createImage("2");
		}else if(levelType==GameConstants.CODE_THREE){
			backgroundImage=UiFactory.createImage("3");
		}else if(levelType==GameConstants.CODE_FOUR){
			backgroundImage=UiFactory.createImage("4");
		}else if(levelType==GameConstants.CODE_FIVE){
			backgroundImage=UiFactory.createImage("5");
		}else if(levelType==GameConstants.CODE_SIX){
			backgroundImage=UiFactory.createImage("redGrid");
		}else if(levelType==GameConstants.CODE_EIGHT){
			backgroundImage=UiFactory.createImage("1");
		}else if(levelType==GameConstants.CODE_SEVEN){
			backgroundImage=UiFactory.createImage("2");
		}else if(levelType==GameConstants.CODE_NINE){
			backgroundImage=UiFactory.createImage("3");
		}else{
			backgroundImage=UiFactory.createImage("redGrid");
		}
		// Ten pixels taller than the stage, so the background runs past the top edge.
		backgroundImage.setSize(stage.getWidth(), stage.getHeight()+10);
		stage.addActor(backgroundImage);
		
		gameNameLabel=UiFactory.createLocalizedLabelWithSize("GAME_NAME", Color.WHITE, 25);
		gameNameLabel.setPosition(stage.getWidth()-gameNameLabel.getPrefWidth()-10, stage.getHeight()-gameNameLabel.getHeight()-10);
		stage.addActor(gameNameLabel);
		
		headerLabel=UiFactory.createLabel("big_text", headerText, Color.WHITE);
		scoreLabel=UiFactory.createLabel("score_font", scoreText, Color.BLACK);
		bestLabel=UiFactory.createLabel("best", bestText, Color.BLACK);
		versionLabel=UiFactory.createLocalizedLabelWithSize("version", Color.WHITE,20);
		
		// Each label is centered by subtracting half its preferred width from the stage midpoint,
		// e.g. a 300-wide score on a 480-wide stage gets x 90, at fixed heights 620, 420 and 340.
		headerLabel.setPosition(stage.getWidth()/2-headerLabel.getPrefWidth()/2, 620);
		scoreLabel.setPosition(stage.getWidth()/2-scoreLabel.getPrefWidth()/2, 420);
		bestLabel.setPosition(stage.getWidth()/2-bestLabel.getPrefWidth()/2, 340);
		versionLabel.setPosition(20, 30);
		
		stage.addActor(headerLabel);
		stage.addActor(scoreLabel);
		stage.addActor(bestLabel);
		stage.addActor(versionLabel);

		Group btnGroup=new Group();
		shareButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","SHARE", Color.WHITE);
		backButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","BACK", Color.WHITE);
		retryButton=UiFactory.createLocalizedButton("blankGrid", "blankGrid", "small_text","TRY_AGIN", Color.WHITE);
		// Positions are relative to btnGroup, 100 units apart, so moving the group moves the whole
		// row.
		shareButton.setPosition(0, 0);
		backButton.setPosition(100, 0);
		retryButton.setPosition(200, 0);

		btnGroup.addActor(shareButton);
		btnGroup.addActor(backButton);
		btnGroup.addActor(retryButton);
		// Width is the retry button's x plus its width, e.g. 200 + 80 = 280, which the next step
		// halves to center the row at height 150.
		btnGroup.setSize(retryButton.getWidth()+retryButton.getX(), retryButton.getHeight());
		btnGroup.setPosition(stage.getWidth()/2-btnGroup.getWidth()/2, 150);
		stage.addActor(btnGroup);
	}

	@Override
	protected void addListeners() {
		// Needs the buttons created in initWidgets; if they are still null, this throws
		// NullPointerException.
		shareButton.addListener(new WinShareListener(this));
		backButton.addListener(new WinBackListener(this));
		retryButton.addListener(new WinRetryListener(this));
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	protected void setupInput() {
		InputMultiplexer im=new InputMultiplexer();
		// Added before the stage, so Back is handled before any stage actor sees the key.
		im.addProcessor(new WinBackKeyProcessor(this));
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);
		// Without catching Back, Android would act on the key itself and these processors would
		// not handle it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		super.hide();
	}

}

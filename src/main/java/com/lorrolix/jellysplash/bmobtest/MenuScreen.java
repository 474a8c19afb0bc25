/*
 * Builds the main menu and tracks a social login. initWidgets shows a play button for an already
 * logged-in session, or login and quick-start buttons otherwise, plus rate, share, a hidden
 * spinning loading icon and a recommend view. The constructor registers this screen as
 * SocializeContext.listener, so onResult receives the login outcome. onUpdate consumes that
 * outcome, opening the level map on success or flashing the message in red on failure. It also
 * keeps the loading icon and login button in step with loggingIn.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.common.ui.recommend.RecommendView;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.Box2dHelper;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.component.AlertDialog;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 主菜单
 */
public final class MenuScreen extends AppScreen implements Callback {

	/**
	 * All three start buttons are created each build, but only the set matching the login state is
	 * added to the stage; addListeners still attaches a listener to each.
	 */
	ImageButton loginButton;
	ImageButton quickStartButton;
	ImageButton playButton;
	ImageButton shareButton;
	ImageButton rateButton;
	
	Image loadingIcon;
	/** The background of the latest build; the previous one is released when the screen is built again. */
	Texture bgTexture;
	
	/**
	 * onResult only stores the outcome here. onUpdate acts on it on a later frame and then
	 * clears hasLoginResult, so each result is handled once.
	 */
	BmobResult loginResult;
	boolean loginSucceeded = false;
	String loginMessage = "error";
	
	boolean hasLoginResult = false;
	/**
	 * Set by LoginClickListener and cleared by onUpdate when a result arrives or by onBack; login,
	 * play and quick-start clicks are ignored while it is set.
	 */
	boolean loggingIn = false;
	
	public MenuScreen() {
		// Registering here lets the login reply reach onResult.
		SocializeContext.listener = this;
	}
	
	@Override
	public void initWidgets() {
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(false);
		}
		
		// The texture from the previous build is released before a new one is loaded.
		if(bgTexture!=null){
			bgTexture.dispose();
		}
		bgTexture = new Texture(Gdx.files.internal("loading/menubg.png"));
		Image bgImage = new Image(bgTexture);
		stage.addActor(bgImage);
		
		loginButton = UiFactory.createImageButton("loginStart");
		quickStartButton = UiFactory.createImageButton("quickStart");
		playButton = UiFactory.createImageButton("play");
		
		if(SocializeContext.session!=null&&SocializeContext.session.isLoggedIn()){
			playButton.setPosition(stage.getWidth()/2-playButton.getWidth()/2, 100);
			stage.addActor(playButton);
		}else{
			loginButton.setPosition(stage.getWidth()/2-loginButton.getWidth()/2, 150);
			quickStartButton.setPosition(stage.getWidth()/2-quickStartButton.getWidth()/2, 80);
			stage.addActor(loginButton);
			stage.addActor(quickStartButton);
		}
		
		//审核判定
		if("zh".equals(LocalizedBundle.getInstance().getLanguage()) && "false".equals(OnlineConfigUtil.getValue("HAS_AUDIT"))){
			loginButton.setVisible(false);
		}

		rateButton = UiFactory.createImageButton("rate");
		shareButton = UiFactory.createImageButton("share2");
		
		rateButton.setPosition(0, 0);
		shareButton.setPosition(80, 0);
		
		stage.addActor(rateButton);
		stage.addActor(shareButton);
		
		//loading
		loadingIcon = UiFactory.createImage("loading2");
		loadingIcon.setPosition(stage.getWidth()/2-loadingIcon.getWidth()/2, stage.getHeight()/2-loadingIcon.getHeight()/2);
		// A centered origin makes the icon spin in place, one clockwise turn per second.
		loadingIcon.setOrigin(loadingIcon.getWidth()/2, loadingIcon.getHeight()/2);
		stage.addActor(loadingIcon);
		
		loadingIcon.addAction(Actions.forever(Actions.rotateBy(-360, 1f)));
		loadingIcon.setVisible(false);
		
		//自家广告
		RecommendView recommendView = new RecommendView();
		recommendView.setPosition(stage.getWidth()-recommendView.getWidth(), stage.getHeight()-recommendView.getHeight());
		stage.addActor(recommendView);
		super.initWidgets();
	}
	

	@Override
	public void onResult(BmobResult result) {
		hasLoginResult = true;
		loginResult = result;
		loginSucceeded = result.success;
		loginMessage = result.message;
	}
	


	@Override
	protected void addListeners() {
		loginButton.addListener(new LoginClickListener(this));
		quickStartButton.addListener(new QuickStartClickListener(this));
		playButton.addListener(new PlayClickListener(this));
		rateButton.addListener(new RateClickListener(this));
		shareButton.addListener(new ShareClickListener(this));
	}

	@Override
	protected void onUpdate() {
		if(hasLoginResult){
			hasLoginResult = false;
			loggingIn = false;
			if(loginSucceeded){
				// On success the menu is left for the level map.
				WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
				game.setScreen(game.levelMapScreen);
			}else{
				// The error text is centered in red, waits 1s, fades over 1s, and is then removed
				// by RemoveLabelRunnable.
				Label errorNoticeLabel = UiFactory.createLabel(loginMessage, Color.RED, 30);
				errorNoticeLabel.setPosition(stage.getWidth()/2-errorNoticeLabel.getWidth()/2, stage.getHeight()/2-errorNoticeLabel.getHeight()/2);
				stage.addActor(errorNoticeLabel);
				errorNoticeLabel.addAction(Actions.sequence(Actions.delay(1), Actions.alpha(0, 1), Actions.run(new RemoveLabelRunnable(this,errorNoticeLabel))));
			}
		}
		// Checked on every update, so the spinner and the disabled login button follow loggingIn
		// without other calls.
		if(loggingIn){
			loadingIcon.setVisible(true);
			loginButton.setDisabled(true);
		}else{
			loadingIcon.setVisible(false);
			loginButton.setDisabled(false);
		}
	}
	
	/**
	 * 运行结束，释放资源
	 */
	@Override
	public void dispose(){
		Gdx.app.log(GameConfig.gameName, "MenuScreen.dispose()");
		ResourceManager.getInstance().dispose();
		AnimationManager.dispose();
		Box2dHelper.dispose();
		// Assumes initWidgets ran at least once, since bgTexture is only assigned there.
		bgTexture.dispose();
		super.dispose();
	}

	@Override
	protected void onBack() {
		// The click sound plays on every back press, whichever branch follows.
		SoundPlayer.play("sound.button.click");
		// Back during a login only drops the waiting state. A result that arrives later is still
		// handled by onUpdate.
		if(loggingIn){
			loggingIn = false;
		}else{
			WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
			game.setScreen(game.menuScreen);
		}
	}

	@Override
	protected void onShown() {
		SoundPlayer.playMusic("musicBg");
		super.onShown();
	}


	protected void showNetworkError() {
		// The message is the localized text for the key "pleaseConnectNetwork".
		String message = LocalizedBundle.getInstance().getString("pleaseConnectNetwork");
		AlertDialog alertDialog = new AlertDialog(message);
		stage.addActor(alertDialog);
	}
}

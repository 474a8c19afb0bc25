/*
 * Builds the main menu as two stacked pages on one stage and attaches a listener to each working
 * cell. The top page is a 2-by-6 grid of mode cells that fills the stage. The settings page is a
 * 2-by-4 grid placed directly below y = 0, and the scroll listeners move the shared camera by one
 * stage height to switch between the pages. initWidgets loads soundSetting from preferences, and
 * the click listeners read it to pick their sound. addListeners needs the buttons that initWidgets
 * creates.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.ui.recommend.RecommendDialog;
import com.lorrolix.common.uiediter.UiActionLoader;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.util.GamePrefs;

public final class MenuScreen extends BaseScreen {

	/**
	 * Mode cells of the top page, each half the stage wide and one sixth of it high.
	 */
	IconLabelButton classicButton;
	IconLabelButton arcadeButton;
	IconLabelButton zenButton;
	IconLabelButton speedButton;
	IconLabelButton relayButton;
	IconLabelButton riskButton;
	IconLabelButton hamsterButton;
	IconLabelButton doubleButton;
	IconLabelButton harderButton;
	ImageButton crushButton;
	IconLabelButton ellipsisButton;
	IconLabelButton moreButton;

	/**
	 * Settings cells of the lower page, each half the stage wide and one quarter of it high.
	 */
	IconLabelButton backButton;
	IconLabelButton emptyButton;
	IconLabelButton soundButton;
	IconLabelButton guideButton;
	IconLabelButton remindButton;
	IconLabelButton rateButton;
	IconLabelButton shareButton;

	IconLabelButton aboutButton;

	

	/**
	 * The stage's own camera, kept so ScrollDownListener and ScrollUpListener can translate it to
	 * switch pages.
	 */
	Camera camera;

	/**
	 * Read at each layout build and set again by the sound cell. The click-sound listeners check
	 * this field, not the preference.
	 */
	int soundSetting;

	int hamsterUpdateRead;
	int doubleUpdateRead;
	int harderUpdateRead;

	/**
	 * Mode 1 plays "touch", mode 2 a random one of "sound1" to "sound26", any other mode nothing.
	 */
	static void playClickSound(MenuScreen screen) {
		if (screen.soundSetting == 1) {
			SoundPlayer.play("touch");
		} else if (screen.soundSetting == 2) {
			SoundPlayer.play("sound" + MathUtils.random(1, 26));
		}
	}

	@Override
	public void initWidgets() {
		// Hides the banner while the menu is built; with no ad handler registered, nothing is
		// done.
		if (AdManager.adHandler != null) {
			AdManager.adHandler.setBannerVisible(false);
		}
		// 获取声音开关的属性
		soundSetting = GamePrefs.getPreferences().getInteger("soundOn", 2);

		camera = stage.getCamera();
		// Added first so it is drawn beneath every button. It covers only the top page, from y = 0
		// to the stage height.
		Image checker = UiFactory.createImage("blackGrid");
		checker.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(checker);

		// Cell colours alternate like a checkerboard (white and black on the top row, black and
		// white on the next), so neighbouring text cells differ.
		classicButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text",
				"TITLE_CLASSIC_MODEL", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		arcadeButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "big_text",
				"TITLE_ARCADE_MODEL", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		zenButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "big_text",
				"TITLE_ZEN_MODEL", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		speedButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text",
				"TITLE_SPEED_MODEL", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		relayButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text",
				"TITLE_RELAY_MODEL", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		riskButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "big_text",
				"TITLE_RISK_MODEL", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		hamsterButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "big_text",
				"TITLE_HAMSTER_MODEL", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		doubleButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text",
				"TITLE_DOUBLE_MODEL", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		harderButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text",
				"TITLE_HARDER_MODEL", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 6f);
		// The crush cell is an image button, so its size is set here instead of through the
		// factory.
		crushButton = UiFactory.createImageButton("crush", "crush");
		crushButton.setSize(stage.getWidth() / 2f, stage.getHeight() / 6f);
		ellipsisButton = UiFactory.createTextButton("blackGrid", "grayGrid", "big_text", "...",
				Color.WHITE, stage.getWidth() / 2f, stage.getHeight() / 6f);
		moreButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "big_text", "MORE",
				Color.BLACK, stage.getWidth() / 2f, stage.getHeight() / 6f);

		// Row k, counted from the bottom, sits at y = height / 6 * k. For an 800-high stage the
		// classic row starts at 666.7 and the bottom row at 0; the left column is at x = 0 and the
		// right at width / 2.
		classicButton.setPosition(0, stage.getHeight() / 6f * 5);
		arcadeButton
				.setPosition(stage.getWidth() / 2f, stage.getHeight() / 6f * 5);
		zenButton.setPosition(0, stage.getHeight() / 6f * 4);
		speedButton
				.setPosition(stage.getWidth() / 2f, stage.getHeight() / 6f * 4);
		relayButton.setPosition(0, stage.getHeight() / 6f * 3);
		riskButton
				.setPosition(stage.getWidth() / 2f, stage.getHeight() / 6f * 3);
		hamsterButton.setPosition(0, stage.getHeight() / 6f * 2);
		doubleButton
				.setPosition(stage.getWidth() / 2f, stage.getHeight() / 6f * 2);
		harderButton.setPosition(0, stage.getHeight() / 6f);
		crushButton.setPosition(stage.getWidth() / 2f, stage.getHeight() / 6f);
		ellipsisButton.setPosition(0, 0);
		moreButton.setPosition(stage.getWidth() / 2f, 0);

		stage.addActor(classicButton);
		stage.addActor(arcadeButton);
		stage.addActor(zenButton);
		stage.addActor(speedButton);
		stage.addActor(relayButton);
		stage.addActor(riskButton);
		stage.addActor(hamsterButton);
		stage.addActor(doubleButton);
		stage.addActor(harderButton);
		stage.addActor(crushButton);
		stage.addActor(ellipsisButton);
		stage.addActor(moreButton);

		// SETTINGS
		backButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text", "BACK",
				Color.WHITE, stage.getWidth() / 2f, stage.getHeight() / 4f);
		emptyButton = UiFactory.createTextButton("whiteGrid", "grayGrid", "big_text", "",
				Color.BLACK, stage.getWidth() / 2f, stage.getHeight() / 4f);
		soundButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "small_text",
				"SOUND_PIANO", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 4f);
		soundButton.setLabelColor(Color.BLACK);
		guideButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text",
				"GUIDE_ON", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 4f);
		remindButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text",
				"REMIND", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 4f);
		rateButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "small_text", "RATE",
				Color.BLACK, stage.getWidth() / 2f, stage.getHeight() / 4f);
		rateButton.setLabelColor(Color.BLACK);
		shareButton = UiFactory.createLocalizedButton("whiteGrid", "grayGrid", "small_text",
				"SHARE", Color.BLACK, stage.getWidth() / 2f,
				stage.getHeight() / 4f);
		shareButton.setLabelColor(Color.BLACK);
		aboutButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text",
				"ABOUT_US", Color.WHITE, stage.getWidth() / 2f,
				stage.getHeight() / 4f);

		// With an 800-high stage the back row starts at -200 and the share row at -800. The four
		// rows exactly fill one screen below the menu, which is where a one-height camera move
		// lands.
		backButton.setPosition(0, -stage.getHeight() / 4f);
		emptyButton.setPosition(stage.getWidth() / 2f, -stage.getHeight() / 4f);
		soundButton.setPosition(0, -stage.getHeight() / 4f * 2);
		guideButton.setPosition(stage.getWidth() / 2f,
				-stage.getHeight() / 4f * 2);
		remindButton.setPosition(0, -stage.getHeight() / 4f * 3);
		rateButton.setPosition(stage.getWidth() / 2f,
				-stage.getHeight() / 4f * 3);
		shareButton.setPosition(0, -stage.getHeight());
		aboutButton.setPosition(stage.getWidth() / 2f, -stage.getHeight());

		stage.addActor(backButton);
		stage.addActor(emptyButton);
		stage.addActor(soundButton);
		stage.addActor(guideButton);
		stage.addActor(remindButton);
		stage.addActor(rateButton);
		stage.addActor(shareButton);
		stage.addActor(aboutButton);
		// 设置声音开关的信息
		int soundOn = GamePrefs.getPreferences().getInteger("soundOn", 2);
		if (soundOn == 1) {
			soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_DEFAULT"));
		} else if (soundOn == 2) {
			soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_PIANO"));
		} else if (soundOn == 0) {
			soundButton.setLabelText(LocalizedBundle.getInstance().getString(
					"SOUND_OFF"));
		}
		// ..guide
		if (GamePrefs.getPreferences().getInteger("guideOn", 1) == 1) {
			guideButton.setLabelText(LocalizedBundle.getInstance().getString(
					"GUIDE_ON"));
		} else {
			guideButton.setLabelText(LocalizedBundle.getInstance().getString(
					"GUIDE_OFF"));
		}
	}

	@Override
	protected void addListeners() {
		// Each listener keeps this screen so it can read soundSetting and reach the menu's fields.
		classicButton.addListener(new ClassicModeListener(this));

		arcadeButton
				.addListener(new ArcadeModeListener(this));
		zenButton.addListener(new ZenModeListener(this));
		speedButton.addListener(new SpeedModeListener(this));
		relayButton.addListener(new RelayModeListener(this));
		riskButton.addListener(new RiskModeListener(this));
		harderButton.addListener(new HarderModeListener(this));
		hamsterButton.addListener(new HamsterModeListener(this));
		doubleButton.addListener(new DoubleModeListener(this));
		crushButton.addListener(new CrushListener(this));
		moreButton.addListener(new ScrollDownListener(this));

		backButton.addListener(new ScrollUpListener(this));
		// The ellipsis cell opens the feedback handler.
		ellipsisButton.addListener(new FeedbackListener(this));
		soundButton.addListener(new SoundToggleListener(this));
		guideButton.addListener(new GuideToggleListener(this));
		rateButton.addListener(new RateListener(this));
		shareButton.addListener(new ShareListener(this));

		aboutButton.addListener(new AboutListener(this));
	}

	@Override
	public void dispose() {
		// These are singletons shared beyond this screen (the loading screen uses the same
		// ResourceManager instance), and they are released before the base screen's own cleanup.
		Gdx.app.log(GameConstants.APP_NAME, "MenuScreen.dispose()");
		UiFactory.dispose();
		UiActionLoader.dispose();
		ResourceManager.getInstance().dispose();
		super.dispose();
	}

	@Override
	protected void onBack() {
		// The interstitial is requested before the dialog appears, and only when an ad handler
		// exists.
		if (AdManager.adHandler != null) {
			AdManager.adHandler.showInterstitial();
		}
		// Back on the menu does not quit at once: a recommend dialog is added to the stage, and
		// the exit is left to its confirm callback.
		RecommendDialog dialog = new RecommendDialog();
		stage.addActor(dialog);
		dialog.setConfirmCallback(new ExitAppRunnable(this));
	}

	@Override
	protected void onShown() {
		// Background music starts whenever the base screen reports this screen as shown.
		SoundPlayer.playMusic("musicBg");
	}
}

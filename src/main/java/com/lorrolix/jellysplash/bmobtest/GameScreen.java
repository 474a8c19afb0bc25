/*
 * Runs one level: initWidgets loads the level's data and pass condition and builds a fresh
 * LevelState. It hands that one state object to the top HUD, the board and the props bar, then
 * adds a pause button and a hidden pause dialog. The board gets this screen as its BoardHost.
 * onBoardResult then shows a success or failure dialog, and on success saves a higher score either
 * through the cloud submitter or in local preferences and adds reward coins. pauseGame,
 * resumeGame, onBack and showCommentDialog share pauseState and the countdown timer that
 * startTimer creates.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.ui.recommend.RateDialog;
import com.lorrolix.common.uiediter.UiLayoutLoader;
import com.lorrolix.common.utils.Encryptor;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.actor.BoardHost;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.component.LevelInfoPanel;
import com.lorrolix.jellysplash.component.MagicPropsBar;
import com.lorrolix.jellysplash.component.StarsGroup;
import com.lorrolix.jellysplash.entity.LevelData;
import com.lorrolix.jellysplash.entity.PassCondition;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.jellysplash.util.LevelDataUtil;
import com.lorrolix.jellysplash.util.LevelSaveData;
import com.lorrolix.jellysplash.util.TargetPopup;
import com.lorrolix.socialize.SocializeContext;

/**
 * The same instance is reused across levels: setLevel, then initWidgets. initWidgets therefore resets all
 * per-level state first.
 */
public final class GameScreen extends AppScreen implements BoardHost{
	
	/**
	 * Set by setLevel and read by initWidgets to load level data, by the result dialogs and by the
	 * every-fifth-level rating check.
	 */
	int level;
	
	GameBoard board;
	LevelInfoPanel hud;
	MagicPropsBar magicPropsBar;
	
	
	ImageButton pauseButton;
	Timer timer;
	
	/**
	 * onBack reads this to choose between pauseGame and resumeGame.
	 */
	int pauseState;//0:active  1:paused

	Group successDialog;
	Group failureDialog;
	Group pauseDialog;
	
	/**
	 * The same object is given to hud, board and magicPropsBar, so all three read and change one
	 * score, move count and time.
	 */
	LevelState gameState;
	PassCondition passCondition;
	LevelData levelData;
	
	@Override
	public void initWidgets() {
		// The banner is shown during play; MenuScreen.initWidgets hides it.
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(true);
		}
		pauseState = 0;
		board = null;
		hud = null;
		// Stopping the previous level's timer keeps its countdown from firing into the new level.
		if(timer!=null){
			timer.stop();
			timer = null;
		}
		gameState = null;
		passCondition = null;
		levelData = null;
		
		// Added first, so every later actor is drawn over it.
		Image bgImage = new Image(UiFactory.findRegion("gamebg"));
		bgImage.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bgImage);
		
		// Any exception while loading or building is logged and the remaining widgets are skipped,
		// but super.initWidgets below still runs.
		try {
			levelData = LevelDataUtil.getLevelData(level);
			passCondition = levelData.getPassCondition();
			
			
			PassCondition passCondition = this.passCondition;
			gameState = new LevelState();
			gameState.setLevel(level);
			gameState.setCurrScore(0);
			// The best score starts from the score stored for this level.
			int levelScore = GameHelper.getLevelScore(level);
			gameState.setBestScore(levelScore);
			gameState.setLeftMoveCount(passCondition.getMoveLimitCount());
			// A time limit of zero or less later makes startTimer schedule no countdown.
			gameState.setLeftTimeSeconds(passCondition.getTimeLimitSeconds());
			//顶部HUD面板
			hud = new LevelInfoPanel(this.passCondition,gameState);
			// Starts at y=900, centered, then after 1s slides over 0.5s until its top edge meets
			// the stage's top edge.
			hud.setPosition((this.stage.getWidth()-hud.getWidth())/2, 900);
			hud.addAction(Actions.sequence(
					Actions.delay(1f),
					Actions.moveTo(
							(this.stage.getWidth()-hud.getWidth())/2, 
							this.stage.getHeight()-hud.getHeight(), 0.5f,Interpolation.exp5)));
			
			//游戏板面
			board = new GameBoard(levelData);
			board.setHost(this);
			board.setLevelState(gameState);
			int[] margins = board.getMargins();
			// Offsets shift the board by 29 pixels per unit in integer math. For example,
			// margins[1]=3 gives y = 125 + 40 + 87 = 252.
			float x = stage.getWidth()/2-board.getWidth()/2+margins[0]*58/2;
			
			float y = 125 + 40 + margins[1]*58/2;
			// The board starts off-screen at x=-500, hidden. It slides in over 1s, fades in over
			// 0.5s and waits 0.5s, so ShowTargetTask runs about 2s after initWidgets.
			board.setPosition(-500, y);
			board.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(x, y,1,Interpolation.swing),Actions.alpha(1,0.5f,Interpolation.exp5),
					Actions.delay(0.5f),Actions.run(new ShowTargetTask(this))));
			
			//魔法屋
			magicPropsBar = new MagicPropsBar(this.passCondition,gameState);
			// The props bar needs the board to apply props to it.
			magicPropsBar.setBoard(board);
			// Starts at y=-200 and after 1s rises to y=60, centered.
			magicPropsBar.setPosition(stage.getWidth()/2-magicPropsBar.getWidth()/2, -200);
			magicPropsBar.addAction(Actions.sequence(
					Actions.delay(1f),
					Actions.moveTo(stage.getWidth()/2-magicPropsBar.getWidth()/2, 60, 0.5f,Interpolation.exp5)));
			// The board is added last, so it is drawn over the HUD and the props bar.
			stage.addActor(hud);
			stage.addActor(magicPropsBar);
			stage.addActor(board);
			
			
			pauseButton = UiFactory.createImageButton("gamepause");
			pauseButton.setPosition(10, 730);
			
			stage.addActor(pauseButton);
			 
			
			// The dialog's buttons are looked up by actor name, so these names must exist in the
			// layout file; findActor returns null for a missing name, the later addListener
			// throws, and the catch logs it.
			pauseDialog = UiLayoutLoader.load("ui/pauseDialog.xml");
			pauseDialog.setVisible(false);
			stage.addActor(pauseDialog);
			ImageButton musicOn = (ImageButton)pauseDialog.findActor("musicOn");
			ImageButton musicOff = (ImageButton)pauseDialog.findActor("musicOff");
			ImageButton soundOn = (ImageButton)pauseDialog.findActor("soundOn");
			ImageButton soundOff = (ImageButton)pauseDialog.findActor("soundOff");
			ImageButton off = (ImageButton)pauseDialog.findActor("off");
			Actor menu = pauseDialog.findActor("menu");
			Actor restart = pauseDialog.findActor("restart");
			
			// Only one button of each on/off pair is visible, matching the current SoundPlayer
			// flags.
			if(SoundPlayer.musicEnabled){
				musicOn.setVisible(true);
				musicOff.setVisible(false);
			}else{
				musicOn.setVisible(false);
				musicOff.setVisible(true);
			}
			if(SoundPlayer.soundEnabled){
				soundOn.setVisible(true);
				soundOff.setVisible(false);
			}else{
				soundOn.setVisible(false);
				soundOff.setVisible(true);
			}

			musicOn.addListener(new MusicOffListener(this,musicOn,musicOff));
			musicOff.addListener(new MusicOnListener(this,musicOn,musicOff));
			soundOn.addListener(new SoundOffListener(this,soundOn,soundOff));
			soundOff.addListener(new SoundOnListener(this,soundOn,soundOff));
			off.addListener(new CloseListener(this));
			restart.addListener(new RestartLevelClickListener(this));
			menu.addListener(new PauseMenuClickListener(this));
		} catch (Exception e) {
			Gdx.app.error(GameConfig.gameName,"GameScreen errer,e="+e.getMessage(),e);
		}
		// Runs even when the try block failed part way.
		super.initWidgets();
	}

	/**
	 * Must be called before initWidgets, which reads level.
	 */
	public void setLevel(int level){
		this.level = level;
	}
	
	@Override
	public void onBoardResult(boolean succeeded,LevelState lastState) {
		if(succeeded){
			// Levels above 2 get a 50% interstitial chance here, and a second 1-in-4 chance
			// (random(0,3)==1) follows below, so both can fire on one win.
			if(lastState.getLevel()>2){
				if(AdManager.adHandler!=null){
					if(MathUtils.randomBoolean()){
						AdManager.adHandler.showInterstitial();
					}
				}
			}
			
			
			successDialog = UiLayoutLoader.load("ui/successDialog.xml");
			successDialog.setVisible(false);
			stage.addActor(successDialog);
			Group panel = (Group)successDialog.findActor("panel");
			Actor next = successDialog.findActor("next");
			Actor share = successDialog.findActor("share");
			ImageButton home = (ImageButton)successDialog.findActor("off");
			((LevelNumberLabel)successDialog.findActor("levelNumberGroup")).setNumber(level);
			int totalScore = board.getLevelState().getCurrScore();
			
			// A level with no stored record gives 100 coins, a replay gives 20.
			int rewardCoins = 20;
			if(GameHelper.getLevelRecord(lastState.getLevel())==null){
				rewardCoins = 100;
			}
			
			// Runs before the save step below reads getStarNum.
			lastState.resetStarNum();
			lastState.setRewardCoins(rewardCoins);
			
			((Label)successDialog.findActor("yourScore")).setText(String.valueOf(totalScore));
			LevelNumberLabel rewardCoinsText = (LevelNumberLabel)successDialog.findActor("rewardCoinsNumberGroup");
			rewardCoinsText.setNumber(rewardCoins);
			// Centered after setNumber, so the position uses the width of the new number.
			rewardCoinsText.setX(stage.getWidth()/2-rewardCoinsText.getWidth()/2);
			
			StarsGroup stars = new StarsGroup();
			stars.setPosition(stage.getWidth()/2-stars.getWidth()/2, 500);
			panel.addActor(stars);
			
			
			next.addListener(new NextLevelListener(this));
			share.addListener(new ShareListener(this));
			home.addListener(new SlideOutSuccessListener(this,panel));
			// The panel starts 800 up and moves down by 800 in 0.2s, ending at y=0.
			panel.setY(800);
			panel.addAction(Actions.moveBy(0, -800, 0.2f));
			SoundPlayer.play("sound.panel.popout");
			
			if(AdManager.adHandler!=null){
				if(MathUtils.random(0, 3)==1){
					AdManager.adHandler.showInterstitial();
				}
			}
			
			successDialog.setVisible(true);
			
			
			//提交分数
			int targetScore = lastState.getCurrScore();
			int targetLevel = level;
			
			// Only a strictly higher score is saved: with 500 stored, a new 500 saves nothing.
			// Coins are still added below.
			if(targetScore > GameHelper.getLevelScore(level)){
				//先提交到云端
				if(SocializeContext.session!=null&&SocializeContext.session.isLoggedIn()&&SocializeContext.submitter!=null){
					// Fully qualified because this LevelData type differs from the imported
					// jellysplash LevelData.
					com.lorrolix.socialize.bmob.entity.LevelData data = new com.lorrolix.socialize.bmob.entity.LevelData();
					data.setLevel(targetLevel);
					data.setScore(lastState.getCurrScore());
					data.setStarNum(lastState.getStarNum());
					SocializeContext.submitter.submit(data,new LevelSubmitCallback(this));
				}else{
					//提交到本地
					LevelSaveData saveNode = new LevelSaveData(targetLevel, targetScore, lastState.getStarNum());
					int levelNumber = saveNode.getLevel();
					int score = saveNode.getScore();
					int starNum = saveNode.getStarNum();
					Preferences prefs = GameHelper.getDataPreferences();
					// The key is the level number and the value is score and stars joined by a
					// pipe, e.g. level 12, score 3400, 2 stars gives key "12" and value "3400|2".
					String key = String.valueOf(levelNumber);
					String value = score+"|"+starNum;
					
					// When encryptPreferences is set, the same value is stored encrypted.
					if(com.lorrolix.common.GameConfig.encryptPreferences){
						//秘钥
						String keyA = "";
						prefs.putString(key,Encryptor.encrypt(keyA+value));
					}else{
						prefs.putString(key,value);
					}
					// Without flush the entry is not persisted.
					prefs.flush();
				}
				
			}
			//钱
			int coins = GameHelper.getCoins();
			GameHelper.setCoins(coins+lastState.getRewardCoins());
		}else{
			if(AdManager.adHandler!=null){
				AdManager.adHandler.showInterstitial();
			}
			
			failureDialog = UiLayoutLoader.load("ui/failureDialog.xml");
			failureDialog.setVisible(false);
			stage.addActor(failureDialog);
			Group panel = (Group)failureDialog.findActor("panel");
			Actor retry = failureDialog.findActor("retry");
			ImageButton cancel = (ImageButton)failureDialog.findActor("off");
			
			((LevelNumberLabel)failureDialog.findActor("levelNumberGroup")).setNumber(level);
			// The off button slides the panel out and retry replays the level.
			cancel.addListener(new SlideOutFailureListener(this,panel));
			retry.addListener(new ReplayLevelListener(this));
			
			panel.setY(800);
			panel.addAction(Actions.moveBy(0, -800, 0.2f));
			SoundPlayer.play("sound.failure");
			
			if(AdManager.adHandler!=null){
				AdManager.adHandler.showInterstitial();
			}
			
			failureDialog.setVisible(true);
		}
	}
	
	

	/**
	 * Returns null before initWidgets has built the HUD or when the build failed.
	 */
	@Override
	public com.lorrolix.jellysplash.component.LevelInfoPanel getCollectBar() {
		return hud;
	}

	@Override
	public com.lorrolix.jellysplash.component.MagicPropsBar getMagicPropsBar() {
		return magicPropsBar;
	}
	
	@Override
	protected void addListeners() {
		// Needs pauseButton to exist, so initWidgets must have reached its creation first.
		pauseButton.addListener(new PauseClickListener(this));
	}

	
	@Override
	public void dispose() {
		// The timer is only stopped here; timer is null when none was created.
		if(timer!=null){
			timer.stop();
		}
		super.dispose();
	}

	@Override
	protected void onBack() {
		if (pauseState == 0) {
			pauseGame();
		} else {
			resumeGame();
		}
	}

	@Override
	protected void onShown() {
		SoundPlayer.playMusic("musicBg");
		super.onShown();
	}

	@Override
	public void pause() {
		super.pause();
	}

	/**
	 * The interstitial roll and stopping the music happen on every call; only the state change is
	 * guarded.
	 */
	final void pauseGame(){
		if (AdManager.adHandler != null) {
			if (MathUtils.randomBoolean()) {
				AdManager.adHandler.showInterstitial();
			}
		}
		SoundPlayer.stopMusic("musicBg");
		
		// A second call while already paused leaves the state and timer unchanged.
		if(pauseState==0){
			pauseState = 1;
			if(timer!=null){
				timer.stop();
			}
			pauseDialog.setVisible(true);
		}
	}
	/**
	 * 游戏继续
	 */
	final void resumeGame(){
		SoundPlayer.playMusic("musicBg");
		// Clears pauseState and restarts any timer regardless of how the pause began, including
		// the rating dialog.
		pauseState = 0;
		if(timer!=null){
			timer.start();
		}
		pauseDialog.setVisible(false);
	}

	/**
	 * 有时间限制时每秒倒计时
	 */
	final void startTimer(){
		// A Timer is always created, but the countdown task is only scheduled for a positive time
		// limit: first run at once, then every second.
		timer = new Timer();
		if(passCondition.getTimeLimitSeconds()>0){
			timer.scheduleTask(new CountdownTask(this), 0, 1);
		}
	}

	final void showTarget(Runnable onFinished){
		// The popup calls TargetPopupClosedTask when it closes, which carries onFinished on.
		TargetPopup.show(stage, passCondition, new TargetPopupClosedTask(this, onFinished));
	}

	/**
	 * 第5关以后每5关，满足条件时暂停并弹出评价对话框
	 */
	final void showCommentDialog(){
		// Example: level 10 or 15 qualifies, level 5 fails the level>5 test, level 12 fails the %5
		// test; the stored "comment" setting must read 0.
		if(level>5 && level%5==0 && PreferencesHelper.readInt(GameHelper.getSettingPreferences(), "comment")==0){
			pauseState = 1;
			if(timer!=null){
				timer.stop();
			}
			RateDialog commentDialog = new RateDialog();
			// Placed at y=1000, transparent, then it slides to the stage center in 0.5s and fades
			// in over 0.5s.
			commentDialog.setPosition(stage.getWidth()/2-commentDialog.getWidth()/2, 1000);
			stage.addActor(commentDialog);
			commentDialog.addAction(Actions.sequence(Actions.alpha(0),
					Actions.moveTo(stage.getWidth()/2-commentDialog.getWidth()/2,
							stage.getHeight()/2-commentDialog.getHeight()/2, 0.5f, Interpolation.exp5),
					Actions.alpha(1, 0.5f, Interpolation.exp5)));
			commentDialog.setRateCallback(new RateRunnable(this));
			commentDialog.setCloseCallback(new ResumeTimerRunnable(this));
		}
	}
	
}

/*
 * Runs the timed mode: all 299 rows are built up front with one random black cell each, and a
 * start tap sets running so that onUpdate counts down from timeLimit. Each correct black tap from
 * ZenTileListener raises score and moves the camera up one 200-unit row. When the countdown
 * reaches zero, onUpdate flashes the time-out label and queues ZenTimeOverRunnable; a wrong tap
 * queues ZenMissRunnable instead. finishGame stops the clock, saves the score as the new best when
 * it beats the stored one or none is stored, and hands the texts to the game's WinScreen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.util.GamePrefs;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * 禅模式 (Zen mode) screen.
 */
public final class ZenScreen extends BaseScreen {
	//-------常量
	//游戏时长
	public static long timeLimit = 30000;
	//行数
	public static int rowCount = 300;
	
	//-------参数
	//开始按钮
	IconLabelButton startButton;
	//分数
	String scoreText;
	//结果
	String resultText;
	//相机
	Camera camera;
	//时间
	Label timerLabel;
	//时间到
	Label timeOutLabel;
	//音效设置
	int soundMode;
	//定时任务
	Timer clock;

	//-------内部变量
	//分数
	int score = 0;
	//剩余时间
	long remaining = timeLimit;
	//是否正在游戏
	boolean running = false;
	//游戏开始时间
	long startTime = 0;
	//游戏累计时间
	long elapsed = 0;
	//暂停时的时间
	long pausedTime = 0;
	//帧计数
	int tickCount = 0;

	/**
	 * 游戏UI初始化.
	 */
	@Override
	protected void initWidgets() {
		// Unlike speed mode, the banner is shown during this mode.
		if(AdManager.adHandler != null){
			AdManager.adHandler.setBannerVisible(true);
		}
		SoundHelper.reset();
		
		// soundOn 1 plays "touch", 2 (the default) plays the next piano note, and any other value is
		// silent.
		soundMode = GamePrefs.getPreferences().getInteger("soundOn", 2);
		// remaining is not reset here because onUpdate assigns it just before reading it.
		running = false;
		elapsed = 0;
		startTime = 0;
		score = 0;
		tickCount = 0;
		pausedTime = 0;
		Image bg = UiFactory.createImage("1");
		bg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bg);

		camera = stage.getCamera();

		// 底部灰色背景
		for (int i = 0; i < 4; i++) {
			Image grayBg = UiFactory.createImage("1");
			grayBg.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
			grayBg.setPosition(i * grayBg.getWidth(), 0);
			stage.addActor(grayBg);
		}

		// 底部开始按钮
		startButton = UiFactory.createLocalizedButton("blackGrid", "grayGrid",
				"small_text", "START", Color.WHITE, stage.getWidth() / 4,
				stage.getHeight() / 4);
		startButton.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
		startButton.setPosition(0, stage.getHeight() / 4f);
		stage.addActor(startButton);

		// 底部开始按钮列背景
		for (int i = 1; i < 4; i++) {
			Image grayBg = UiFactory.createImage("whiteStep");
			grayBg.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
			grayBg.setPosition(i * grayBg.getWidth(), stage.getHeight() / 4f);
			stage.addActor(grayBg);
		}

		Image cell;

		int pos;
		// rowCount - 1 gives 299 rows. Row i sits at y 400 + i * 200 (row 0 at 400, row 298 at
		// 60000), and its black cell is named black(i + 1), which is the order ZenTileListener
		// checks against score.
		for (int i = 0; i < rowCount - 1; i++) {
			// 每一行的一个黑色块
			pos = MathUtils.random(0, 3);

			for (int j = 0; j < 4; j++) {
				if (j == pos) {
					cell = UiFactory.createImage("blackStep");
					cell.setName("black" + (i + 1));
					// 绘制黑色块
					Image blackCell = UiFactory.createImage("blackStep");
					blackCell.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
					blackCell.setPosition(j * 120, 400 + i * 200);
					stage.addActor(blackCell);
				} else {
					cell = UiFactory.createImage("whiteStep");
					cell.setName("white");
				}
				cell.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
				cell.setPosition(j * 120, 400 + i * 200);
				// A centered origin makes the tap pulse scale around the middle of the cell.
				cell.setOrigin(cell.getWidth() / 2, cell.getHeight() / 2);
				stage.addActor(cell);
				cell.addListener(new ZenTileListener(this, cell));
			}
		}

		// 计时
		timerLabel = UiFactory.createLabel("big_text", "30.000",
				Color.YELLOW);
		timerLabel.setPosition(stage.getWidth() / 2 - timerLabel.getWidth() / 2,
				730);
		stage.addActor(timerLabel);
		timeOutLabel = UiFactory.createLocalizedTextLabel("big_text", "TIME_OUT",
				Color.WHITE);
		timeOutLabel.setPosition(
				stage.getWidth() / 2 - timeOutLabel.getWidth() / 2, 730);
		timeOutLabel.setVisible(false);
		stage.addActor(timeOutLabel);

		// 定时任务
		clock = new Timer();
		// Delay 0 and interval 1 run TickSoundTask at once and then every second, until finishGame
		// stops the clock.
		clock.scheduleTask(new TickSoundTask(this), 0, 1);
		clock.start();

		super.initWidgets();
	}
	
	/**
	 * 设置UI.
	 */
	@Override
	protected void addListeners(){
		startButton.addListener(new ZenStartListener(this));
		super.addListeners();
	}
	
	/**
	 * UI帧动画.
	 */
	@Override
	protected void onUpdate(){
		elapsed = System.currentTimeMillis() - startTime;

		if (!running) {
			// The idle text is fixed at 30.000 and does not follow timeLimit.
			timerLabel.setText("30.000\"");
		} else {
			// The timer text and the time-out check run only on every third frame (counts 0, 3, 6
			// and so on), so the end can be detected up to two frames late.
			if (tickCount++ % 3 == 0) {
				remaining = timeLimit - elapsed;
				String et = "";

				if (remaining > 0) {
					// 计时
					long left = timeLimit - elapsed;
					// 毫秒部分补足3位
					String millis = String.valueOf(left % 1000);
					while (millis.length() < 3) {
						millis = "0" + millis;
					}
					// Under a second the text is 0.xxx, under a minute s.xxx and under an hour
					// m:ss.xxx. With timeLimit at 30000 only the first two occur, and an hour or
					// more leaves the text empty.
					if (left < 1000) {
						et = "0." + millis + "\"";
					} else if (left < 60000) {
						et = "" + left / 1000 + "." + millis + "\"";
					} else if (left < 60 * 60000) {
						String s = "";
						if (((left % 60000) / 1000) < 10) {
							s = "0" + (left % 60000) / 1000;
						} else {
							s = (left % 60000) / 1000 + "";
						}
						et = (left / 60000) + ":" + s + "." + millis
								+ "\"";
					}
					timerLabel.setText(et);
					timerLabel.setX(stage.getWidth() / 2
							- timerLabel.getWidth() / 2);
				} else {
					// 结束
					running = false;
					SoundPlayer.play("beep");
					timerLabel.setVisible(false);
					timeOutLabel.setVisible(true);
					// Three red-to-black cycles of 0.1 s take 0.3 s before ZenTimeOverRunnable
					// runs.
					timeOutLabel.addAction(Actions.sequence(
							Actions.repeat(3, Actions.sequence(
									Actions.color(Color.RED, 0.05f),
									Actions.color(Color.BLACK, 0.05f))),
							Actions.run(new ZenTimeOverRunnable(this))));
				}
			}
		}
		super.onUpdate();
	}

	/**
	 * 返回键.
	 */
	@Override
	protected void setupInput() {
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(new ZenBackKeyProcessor(this));
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * 游戏结束，显示记录.
	 */
	protected void finishGame() {
		// Stopping the clock ends the repeating tick task before the screen is left.
		clock.stop();
		running = false;
		scoreText = score + "";
		long record;
		Preferences records = GamePrefs.getRecords();
		record = records.getLong("" + GameConstants.CODE_THREE, 0);
		// A stored 0 counts as no record, so in that case any score, even 0, is saved as new;
		// otherwise only a strictly higher score replaces it.
		if (record == 0 || record < score) {
			// 更新记录
			resultText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			records.putLong("" + GameConstants.CODE_THREE, score);
			records.flush();
		} else {
			resultText = LocalizedBundle.getInstance().getString("BEST") + " " + record;
		}

		WhiteTileGame wtgame = (WhiteTileGame) GameHolder.getGame();
		WinScreen rs = wtgame.winScreen;
		rs.levelType = GameConstants.CODE_THREE;
		rs.headerText = LocalizedBundle.getInstance().getString("ZEN_MODEL");
		rs.scoreText = scoreText;
		rs.bestText = resultText;
		rs.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		wtgame.setScreen(rs);

	}

	/**
	 * Shifts the view up by one row height and carries both labels along so they stay in place on
	 * screen. It is called once on start and once per correct tap, so after 10 taps the camera has
	 * risen 11 * 200 = 2200.
	 */
	protected void moveCamera() {
		// 相机往上跑
		Vector3 cameraMove = new Vector3(0, 200, 0);
		camera.translate(cameraMove);
		this.timerLabel.moveBy(0, cameraMove.y);
		this.timeOutLabel.moveBy(0, cameraMove.y);
	}

	/**
	 * The tap pulse of a correct tile: squashed to 0.8 by 0.9, then back to full size in 0.2 s.
	 */
	static void pulseTile(Image tile) {
		tile.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.9f, 0), Actions.scaleTo(1f, 1f, 0.2f)));
	}

	protected void onMiss() {
		// Ends the round through finishGame.
		finishGame();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

}

/*
 * Runs the speed mode: twelve rows of four tiles sit above a start button, and once the start
 * listener sets running and startTime, every onUpdate scrolls the camera upward at a speed that
 * grows in steps over time. Correct taps from PianoTileListener raise tilesCleared and call
 * recycleTile, which moves the lowest row to the top so the same twelve rows repeat. A run ends
 * when travelled passes a bound set by the lowest row's number, or when a wrong tap leads to
 * endGame. Either way showResult turns cleared tiles per second into the score, updates the stored
 * best and switches to the game's WinScreen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.tiles.TileRow4;
import com.lorrolix.whitetile.util.GamePrefs;
import com.lorrolix.whitetile.util.SoundHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 速度模式 (Speed mode) screen.
 */
public final class PianoScreen extends BaseScreen {
	//-------常量
	//初速度
	public static float baseSpeed = 12;
	//加速周期
	public static long speedPeriod = 5000;
	//加速度
	public static float acceleration = 0.5f;
	//方块宽
	public static float tileWidth = 120;
	//方块高
	public static float rowHeight = 200;
	
	//-------参数
	//开始按钮
	IconLabelButton startButton;
	//速度
	String speedText;
	//记录
	String recordText;
	//相机
	Camera camera;
	//速度表
	Label speedLabel;
	//音效选项
	int soundMode;
	//按行存放的方块
	List<TileRow4> tiles;
	//所有方块的容器
	Group tileGroup;
	//已清除方块数量
	int tilesCleared = 0;
	//是否正在游戏
	boolean running = false;

	//-------内部变量
	//开始游戏时间
	long startTime = 0;
	//游戏累计时间
	long elapsed = 0;
	//暂停时的时间
	long pausedAt = 0;
	//点击次数
	int pressCount = 0;
	//已经行进的距离
	float travelled = 0;
	
	//保留3位小数
	private static float truncate(final float value) {
		// Cuts the decimal text to three fraction digits rather than rounding: 3.14159 becomes
		// "3.141" and is parsed back to a float. Text with no dot, such as Infinity from a zero
		// elapsed time, is returned as is.
		String txt = value + "";
		int idx = txt.indexOf(".");
		float rst = value;
		if (idx > 0) {
			String p1 = txt.substring(0, idx);
			String p2 = txt.substring(idx + 1);
			if (p2.length() > 3) {
				p2 = p2.substring(0, 3);
			}
			txt = p1 + "." + p2;
			rst = Float.parseFloat(txt);
		}
		return rst;
	}

	//给方块注册点击事件
	private void addTileListener(final Image tile) {
		// Each tile gets its own listener holding this screen, so taps read and change the
		// screen's running, soundMode and tilesCleared fields.
		tile.addListener(new PianoTileListener(this, tile));
	}
	
	//游戏结束，显示战绩
	private void showResult(){
		// running goes false first so onUpdate stops scrolling and the tile listeners ignore any
		// further taps.
		running = false;
		// Speed is tiles cleared per second: 30 tiles in 12000 ms gives 30 * 1000 / 12000.0 = 2.5,
		// shown as "2.5/s".
		float mySpeed = truncate((float)(tilesCleared * 1000 / (double)elapsed));
		speedText = mySpeed + "/s";
		recordText = "";
		Preferences records = GamePrefs.getRecords();
		float record = records.getFloat("" + GameConstants.CODE_FOUR, 0);
		// A stored 0 counts as no record, so the first finished run always saves; after that only
		// a strictly higher speed replaces it.
		if (record == 0 || record < mySpeed) {
			recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			// 更新记录
			records.putFloat("" + GameConstants.CODE_FOUR, mySpeed);
			records.flush();
		} else {
			recordText = LocalizedBundle.getInstance().getString("BEST") + " " + record + "/s";
		}
		
		// The result texts go into fields of the game's winScreen, so they must be set before
		// setScreen shows it.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		WinScreen rs = game.winScreen;
		rs.levelType = GameConstants.CODE_FOUR;
		rs.headerText = LocalizedBundle.getInstance().getString("SPEED_MODEL");
		rs.scoreText = speedText;
		rs.bestText = recordText;
		rs.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		game.setScreen(rs);
	}
	
	/**
	 * 游戏UI初始化.
	 */
	@Override
	protected void initWidgets() {
		// Every per-run counter is reset here so a replay starts from zero. super.initWidgets is
		// called only after the UI is built.
		if(AdManager.adHandler != null){
			AdManager.adHandler.setBannerVisible(false);
		}
		SoundHelper.reset();
		
		// soundOn 1 plays "touch", 2 (the default) plays the next piano note, and other values play no
		// tap sound.
		soundMode = GamePrefs.getPreferences().getInteger("soundOn", 2);
		running = false;
		elapsed = 0;
		startTime = 0;
		tilesCleared = 0;
		pressCount = 0;
		pausedAt = 0;
		travelled = 0;
		// A fresh list is built so that only the twelve rows created below are tracked.
		tiles = new ArrayList<TileRow4>();

		Image bg = UiFactory.createImage("1");
		bg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bg);

		// Translating this camera in onUpdate is what scrolls the tiles; the bottom images and the
		// start button keep their stage positions and move out of view as the camera rises.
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
		// The start button sits in the left column of the second quarter from the bottom, and
		// white cells fill the other three columns of that band.
		startButton.setPosition(0, stage.getHeight() / 4f);
		stage.addActor(startButton);

		// 底部开始按钮列背景
		for (int i = 1; i < 4; i++) {
			Image grayBg = UiFactory.createImage("whiteStep");
			grayBg.setSize(stage.getWidth() / 4f, stage.getHeight() / 4f);
			grayBg.setPosition(i * grayBg.getWidth(), stage.getHeight() / 4f);
			stage.addActor(grayBg);
		}

		TileRow4 row;

		// 所有的方块
		tileGroup = new Group();
		stage.addActor(tileGroup);

		// 第1~12行, 每行一个黑色键和三个白色键
		for (int i = 1; i <= 12; i++) {
			row = new TileRow4(i);
			
			Image tile = (Image)row.findActor("black" + (i));
			addTileListener(tile);
			for (int j = 0; j < 3; j++) {
				// Each row's three white tiles are looked up as white0 to white2, and a tap on any
				// of them ends the run.
				addTileListener((Image)row.findActor("white" + j));
			}
			
			tiles.add(row);
			tileGroup.addActor(row);
		}

		// 速度显示
		speedLabel = UiFactory.createLabel("big_text", "0.00/s",
				Color.GREEN);
		// Centered at y 730; onUpdate centers it again each frame because the width of the text
		// changes.
		speedLabel.setPosition(stage.getWidth() / 2 - speedLabel.getWidth() / 2,
				730);
		stage.addActor(speedLabel);
		
		super.initWidgets();
	}
	
	/**
	 * 设置UI.
	 */
	@Override
	protected void addListeners(){
		startButton.addListener(new PianoStartListener(this));
		super.addListeners();
	}
	
	/**
	 * UI帧动画.
	 */
	@Override
	protected void onUpdate(){
		// Before the start tap startTime is 0, so this value means something only once running is
		// true.
		elapsed = System.currentTimeMillis() - startTime;
		
		if (running) {
			// 已经开始
			// 刷新成绩
			float sc = truncate((float) (tilesCleared * 1000 / (double) elapsed));
			speedLabel.setText(sc + "/s");
			speedLabel.setX(stage.getWidth() / 2 - speedLabel.getWidth() / 2);
			
			// Speed rises by acceleration for each full speedPeriod, using integer division: at
			// 12000 ms, 12000 / 5000 = 2 steps, so 12 + 2 * 0.5 = 13 units per onUpdate call.
			float v = PianoScreen.baseSpeed + (elapsed / PianoScreen.speedPeriod) * PianoScreen.acceleration;
			Vector3 cameraMove = new Vector3(0, v, 0);
			camera.translate(cameraMove);
			// The label moves with the camera so it stays at the same place on screen, and
			// travelled keeps the total scroll for the bottom check.
			speedLabel.moveBy(0, cameraMove.y);
			travelled += cameraMove.y;
			
			// The first list entry is the lowest row still in play, because recycleTile always
			// takes from the front and appends at the back.
			int idx = Integer.parseInt(tiles.get(0).getName());
			// 碰到底部
			if (travelled >= idx*PianoScreen.rowHeight+1600) {
				SoundPlayer.play("errorPiano");
				showResult();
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
		// The back-key processor is added before the stage so it sees key events first; catching
		// the back key keeps the platform from handling it on its own.
		multiplexer.addProcessor(new PianoBackKeyProcessor(this));
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * 回收底部一行.
	 */
	protected void recycleTile() {
		// Nothing is recycled until tilesCleared passes 5. From then on each call moves the front
		// row to the back and renumbers it one past the last, so on the sixth clear with rows 1 to
		// 12, row 1 becomes row 13 and the list keeps twelve rows.
		int size = tiles.size();
		if (tilesCleared > 5) {
			int nextIdx = Integer.parseInt(tiles.get(size - 1).getName());
			TileRow4 row = tiles.remove(0);
			row.reset(nextIdx + 1);
			tiles.add(row);
		}
	}

	/**
	 * 游戏结束..
	 */
	protected void endGame() {
		// Reached from TileMissRunnable once the wrong-tap flash has finished.
		showResult();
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

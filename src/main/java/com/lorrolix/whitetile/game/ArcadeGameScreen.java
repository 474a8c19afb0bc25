/*
 * Runs the arcade mode: a start row, twelve reusable tile rows and a camera that scrolls upward
 * faster over time. Once running is set by the start listener, onUpdate moves the camera and score
 * label each frame and ends the round when the scroll passes a limit tied to the oldest row. Tile
 * listeners raise score on the next black tile in order and call recycleRow, which moves the
 * oldest row to the top with the next number. Both the overrun and a wrong tap end in showResult,
 * which stores the best score and hands the result texts to winScreen.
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
import com.lorrolix.whitetile.util.GamePrefs;
import com.lorrolix.whitetile.util.SoundHelper;
import com.lorrolix.whitetile.tiles.TileRow4;

import java.util.ArrayList;
import java.util.List;

/**
 * 街机模式游戏场景
 */
public final class ArcadeGameScreen extends BaseScreen {
	
	/**
	 * 游戏速度有关的参数
	 */
	public static float baseSpeed = 10;
	public static long accelerationTime = 5000L;//每隔多少毫秒加速一次
	public static float accelerationRate = 0.5f;//每次加速的幅度

	/**
	 * 方块的宽度和高度
	 */
	public static float columnWidth = 120f;
	public static float rowHeight = 200f;
	
	/**
	 * 开始按钮
	 */
	IconLabelButton startButton;
	
	/**
	 * 分数文本，游戏结束后显示
	 */
	String scoreText;
	
	/**
	 * 记录文本，游戏结束后显示
	 */
	String recordText;
	
	/**
	 * 分数
	 */
	int score=0;
	
	/**
	 * 游戏是否在进行中
	 */
	boolean running=false;
	
	/**
	 * 游戏开始时间，用来计算游戏时长
	 */
	long startTime=0;

	/**
	 * 已经运行的时间
	 */
	long elapsed=0;
	
	long pausedTime=0;
	
	Camera camera;
	
	/**
	 * 分数标签
	 */
	Label scoreLabel;
	
	/**
	 * 声音模式
	 */
	int soundMode;
	
	int tapCount=0;
	
	/**
	 * 摄像机移动的总高度
	 */
	float totalScroll=0;
	
	/**
	 * 每一行就是一个系列，所有系列
	 */
	List<TileRow4> rows;
	
	/**
	 * 方块的群组
	 */
	Group tileGroup;
	
	/**
	 * Clears the counters and creates a new rows list before building, so no round state carries
	 * over from an earlier build.
	 */
	@Override
	protected void initWidgets() {
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(true);
		}
		
		SoundHelper.reset();
		
		Preferences prefs=GamePrefs.getPreferences();
		// soundOn selects the tap sound read by the listeners: 1 plays touch, 2 (the default)
		// steps through SoundHelper, and any other value plays nothing.
		soundMode=prefs.getInteger("soundOn",2);
		
		running=false;
		elapsed=0;
		startTime=0;
		score=0;
		tapCount=0;
		pausedTime=0;
		totalScroll=0;
		
		rows=new ArrayList<TileRow4>();
		
		//添加背景图片
		Image image=UiFactory.createImage("2");
		image.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(image);
		
		//记住摄像机
		camera=stage.getCamera();
		
		/**
		 * 第1部分，开始按钮的那一部分
		 * 添加第1行
		 */
		for(int i=0;i<4;i++){
			// Four cells of a quarter stage each; for a 480-wide stage they sit at x 0, 120, 240
			// and 360.
			Image img=UiFactory.createImage("1");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(img.getWidth()*i, 0);
			stage.addActor(img);
		}
		
		//添加开始按钮
		startButton=UiFactory.createLocalizedButton("blackGrid","grayGrid","small_text","START",Color.WHITE,stage.getWidth()/4,stage.getHeight()/4);
		startButton.setSize(stage.getWidth()/4, stage.getHeight()/4);
		// The start button takes the left cell of the second quarter row, and whiteStep images
		// fill the other three columns beside it.
		startButton.setPosition(0, stage.getHeight()/4);
		stage.addActor(startButton);
		
		//添加第2部分
		for(int i=1;i<4;i++){
			Image img=UiFactory.createImage("whiteStep");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(img.getWidth()*i, stage.getHeight()/4);
			stage.addActor(img);
		}
		
		//添加方块群组
		tileGroup=new Group();
		// Added after the fixed rows, so the tile rows draw over them.
		stage.addActor(tileGroup);
		
		//添加需要的12组方块系列，以方便循环使用
		for(int i=1;i<=12;i++){
			// Rows are numbered 1 to 12; the black tile is found by the name black plus that
			// number and the white tiles by white0 to white2, and each gets an ArcadeTileListener
			// that checks the name on tap.
			TileRow4 tileRow=new TileRow4(i);
			Image tile=(Image) tileRow.findActor("black"+i);
			addTileListener(tile);
			
			//给白色方块添加监听器，以便按错时游戏结束
			for(int j=0;j<3;j++){
				tile=(Image) tileRow.findActor("white"+j);
				addTileListener(tile);
			}
			
			//添加到全局的方块系列中
			rows.add(tileRow);
			
			//添加到群组中
			tileGroup.addActor(tileRow);
		}
		
		//添加标签
		scoreLabel=UiFactory.createLabel("big_text","0", Color.RED);
		// Placed at y 730 in stage coordinates; onUpdate moves it with the camera so it stays at
		// the same spot on screen.
		scoreLabel.setPosition(stage.getWidth()/2-scoreLabel.getWidth()/2, 730);
		stage.addActor(scoreLabel);
		
		super.initWidgets();
	}
	
	/**
	 * 为每个图片添加监听器
	 * @param tile
	 */
	private void addTileListener(Image tile){
		tile.addListener(new ArcadeTileListener(this,tile));
	}

	/**
	 * 显示输赢结果
	 */
	private void showResult() {
		// Clearing running first stops onUpdate from calling this again on the next frame.
		running = false;
		scoreText = score + "";
		recordText = "";
		long topScore = GamePrefs.getRecords().getLong("" + GameConstants.CODE_TWO, 0L);
		// A stored 0, which is also the default when nothing is stored, counts as no record, so
		// any score replaces it; otherwise only a strictly higher score does, so best 30 and score
		// 30 shows BEST 30.
		if (topScore == 0 || topScore < score) {
			recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			GamePrefs.getRecords().putLong("" + GameConstants.CODE_TWO, score);
			GamePrefs.getRecords().flush();
		} else {
			recordText = LocalizedBundle.getInstance().getString("BEST") + " " + topScore;
		}
		
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// All result fields are set before setScreen, so they are in place when winScreen shows.
		game.winScreen.levelType = GameConstants.CODE_TWO;
		game.winScreen.headerText = LocalizedBundle.getInstance().getString("ARCADE_MODEL");
		game.winScreen.scoreText=scoreText;
		game.winScreen.bestText = recordText;
		game.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		game.setScreen(game.winScreen);
	}
	
	@Override
	protected void addListeners() {
		//添加开始按钮被点击时的监听器
		startButton.addListener(new ArcadeStartListener(this));
		super.addListeners();
	}
	

	@Override
	protected void onUpdate() {
		// Computed every frame, even when stopped; before the first start click startTime is 0, so
		// the value only matters while running.
		elapsed=System.currentTimeMillis()-startTime;	//游戏时间
		
		if(running){
			// elapsed/accelerationTime is long division, so speed rises in steps: at 12000 ms it
			// is 10 + 2*0.5 = 11, and the cap of 19 is reached after 18 steps, at 90000 ms with
			// the defaults.
			float speed=baseSpeed+(elapsed/accelerationTime)*accelerationRate;
			//速度上限为19
			if(speed>19){
				speed=19;
			}
			
			Vector3 delta=new Vector3(0,speed,0);
			// Speed is added per frame, not scaled by frame time, so the scroll rate follows the
			// frame rate; the label moves by the same amount to stay fixed on screen.
			camera.translate(delta);
			scoreLabel.moveBy(0,delta.y);
			
			//记录总高度
			totalScroll+=delta.y;
			
			//第一个格子的y坐标应该是0+rowNumber*rowHeight+1600
			int rowNumber=Integer.parseInt(rows.get(0).getName());
			
			// rows.get(0) is the lowest-numbered row because recycleRow takes from the front and
			// appends a higher number; an oldest row of 3 gives a limit of 3*200+1600 = 2200
			// scrolled units.
			if(totalScroll>=rowNumber*rowHeight+1600){
				//game over because out of alive time
				SoundPlayer.play("errorPiano");
				showResult();
			}
			
		}
		
		super.onUpdate();
	}
	
	@Override
	protected void setupInput() {
		// The back-key processor is added before the stage so it sees key presses first;
		// setCatchBackKey keeps BACK inside the app so it can switch to the menu.
		InputMultiplexer multiplexer=new InputMultiplexer();
		multiplexer.addProcessor(new ArcadeBackKeyProcessor(this));
		multiplexer.addProcessor(stage);
		
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * 回收一个方块行
	 */
	protected void recycleRow(){
		//分数超过5后才回收
		if(score>5){
			int rowNumber=Integer.parseInt(rows.get(rows.size()-1).getName());
			TileRow4 tileRow=rows.remove(0);
			tileRow.reset(rowNumber+1);
			rows.add(tileRow);
		}
	}
	
	/**
	 * 游戏结束
	 */
	protected void gameOver(){
		// 展示失败和成功的界面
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

/*
 * Runs the classic mode: a start row, then rowCount-1 rows, each with one black tile in a random
 * column, that must be tapped in order as fast as possible. Once running is true, onUpdate
 * refreshes the timer label from elapsed every third frame. Each correct tap calls scrollUp, which
 * moves the camera and label by one row height; the last row calls showWin, and a white tap leads
 * to showLost. Both go through updateRecord, which keeps the lowest winning time and fills the
 * texts for the result screens.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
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

/**
 * 经典模式游戏场景
 */
public final class ClassicGameScreen extends BaseScreen {
	
	/**
	 * 一共多少行
	 */
	public static int rowCount=50;
	
	/**
	 * 开始按钮
	 */
	IconLabelButton startButton;
	
	/**
	 * 时间文本，游戏结束后显示
	 */
	String timeText;
	
	/**
	 * 记录文本，游戏结束后显示
	 */
	String recordText;
	
	/**
	 * 进行到第几行
	 */
	int progress=0;
	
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
	
	/**
	 * 摄像机
	 */
	Camera camera;
	
	/**
	 * 时间标签
	 */
	Label timerLabel;
	
	/**
	 * 声音模式
	 */
	int soundMode;
	
	/**
	 * 帧计数，用于控制时间标签的刷新频率
	 */
	int frameCounter=0;
	
	/**
	 * 把毫秒数格式化为时间文本，超过一小时返回空字符串
	 * @param time
	 */
	private static String formatTime(long time){
		String text="";
		//毫秒部分补足三位
		String millis=String.valueOf(time%1000+1000).substring(1);
		if(time<1000){
			text="0."+millis+"\"";
		}else if(time<60000){
			text=time/1000+"."+millis+"\"";
		}else if(time<3600000){
			// Seconds are zero-padded only in the minute form; under a minute, 5007 ms prints as
			// 5.007".
			String seconds=time%60000/1000<10?"0"+time%60000/1000:""+time%60000/1000;
			text=time/60000+":"+seconds+"."+millis+"\"";
		}
		return text;
	}
	
	@Override
	protected void initWidgets() {
		if(AdManager.adHandler!=null){
			AdManager.adHandler.setBannerVisible(true);
		}
		
		SoundHelper.reset();
		
		Preferences prefs=GamePrefs.getPreferences();
		// soundOn picks the tap sound the listeners play: 1 for touch, 2 (the default) for
		// SoundHelper, anything else for none.
		soundMode=prefs.getInteger("soundOn",2);
		
		running=false;
		elapsed=0;
		startTime=0;
		progress=0;
		frameCounter=0;
		
		//添加背景图片
		Image image=UiFactory.createImage("1");
		// Fifteen stage heights tall, so the backdrop reaches far above the screen as the camera
		// scrolls.
		image.setSize(stage.getWidth(), 15*stage.getHeight());
		stage.addActor(image);
		
		//记住摄像机
		camera=stage.getCamera();
		
		//添加第1行
		for(int i=0;i<4;i++){
			Image img=UiFactory.createImage("1");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(img.getWidth()*i, 0);
			stage.addActor(img);
		}
		
		//添加开始按钮
		startButton=UiFactory.createLocalizedButton("blackGrid","grayGrid","small_text","START",Color.WHITE,stage.getWidth()/4,stage.getHeight()/4);
		startButton.setSize(stage.getWidth()/4, stage.getHeight()/4);
		startButton.setPosition(0, stage.getHeight()/4);
		stage.addActor(startButton);
		
		//添加第2行
		for(int i=1;i<4;i++){
			Image img=UiFactory.createImage("whiteStep");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(img.getWidth()*i, stage.getHeight()/4);
			stage.addActor(img);
		}
		
		//添加其它的行
		for(int i=0;i<rowCount-1;i++){
			// random(0,3) is inclusive, picking one of the four columns for the black tile.
			int col=MathUtils.random(0,3);
			Image tile=null;
			for(int j=0;j<4;j++){
				if(j==col){
					tile=UiFactory.createImage("blackStep");
					tile.setName("black"+(i+1));
					
					//在同一位置再添加一个黑色方块
					Image blackTile=UiFactory.createImage("blackStep");
					blackTile.setSize(stage.getWidth()/4, stage.getHeight()/4);
					blackTile.setPosition(j*120,400+i*200);
					stage.addActor(blackTile);
					
				}else{
					tile=UiFactory.createImage("whiteStep");
					// Every white tile shares the name white; the listener only checks that a name
					// does not start with black.
					tile.setName("white");
				}
				tile.setSize(stage.getWidth()/4, stage.getHeight()/4);
				tile.setPosition(j*120,400+i*200);
				// Centre origin so the tap animation scales about the middle of the tile.
				tile.setOrigin(tile.getWidth()/2, tile.getHeight()/2);
				stage.addActor(tile);
				
				//给每个方块添加监听器
				tile.addListener(new ClassicTileListener(this,tile));
			}
		}
		
		//添加标签
		timerLabel=UiFactory.createLabel("big_text","0", Color.GREEN);
		timerLabel.setPosition(stage.getWidth()/2-timerLabel.getPrefWidth()/2, 730);
		stage.addActor(timerLabel);
		
		super.initWidgets();
	}
	
	@Override
	protected void addListeners() {
		//添加开始按钮被点击时的监听器
		startButton.addListener(new ClassicStartListener(this));
		super.addListeners();
	}
	

	@Override
	protected void onUpdate() {
		elapsed=System.currentTimeMillis()-startTime;	//游戏时间
		// Before the start the label reads zero; frameCounter++ % 3 == 0 holds on frames 0, 3, 6
		// and so on, so the text is rebuilt on every third running frame.
		if(!running){
			timerLabel.setText("0.000\"");
		}else if(frameCounter++%3==0){
			//每3帧刷新一次
			String text=formatTime(elapsed);
			timerLabel.setText(text);
			// Re-centred each time because the text width changes.
			timerLabel.setX(stage.getWidth()/2-timerLabel.getPrefWidth()/2);
		}
		super.onUpdate();
	}
	
	@Override
	protected void setupInput() {
		InputMultiplexer multiplexer=new InputMultiplexer();
		// The back-key processor comes before the stage so it sees key presses first;
		// setCatchBackKey keeps BACK inside the app.
		multiplexer.addProcessor(new ClassicBackKeyProcessor(this));
		multiplexer.addProcessor(stage);
		
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * 	游戏胜利
	 */
	protected void showWin(){
		//game won
		running = false;
		if(AdManager.adHandler!=null){
			// random(0,3) is inclusive, so an interstitial shows on about one win in four.
			int ran=MathUtils.random(0, 3);
			if(ran==0){
				AdManager.adHandler.showInterstitial();
			}
		}
		// 更新记录
		updateRecord(true);
		// 转到挑战成功场景
		WhiteTileGame game=(WhiteTileGame)GameHolder.getGame();
		// updateRecord has already set timeText and recordText; all fields are set before
		// setScreen so winScreen has them when shown.
		game.winScreen.levelType=GameConstants.CODE_ONE;
		game.winScreen.headerText=LocalizedBundle.getInstance().getString("CLASSIC_MODEL");
		game.winScreen.scoreText=timeText;
		game.winScreen.bestText=recordText;
		game.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		game.setScreen(game.winScreen);
	}
	
	/**
	 * 游戏进度向上移动
	 */
	protected void scrollUp(){
		// 200 matches the row spacing used in initWidgets, so each correct tap brings the next row
		// into the same place; the label moves too and stays fixed on screen.
		Vector3 delta=new Vector3(0,200,0);
		camera.translate(delta);
		timerLabel.moveBy(delta.x,delta.y);
	}
	
	/**
	 * 显示失败界面
	 */
	protected void showLost(){
		// The lost screen gets only the best-time text; updateRecord also stops the round.
		updateRecord(false);
		WhiteTileGame game=(WhiteTileGame)GameHolder.getGame();
		game.lostScreen.levelType = GameConstants.CODE_ONE;
		game.lostScreen.headerText=LocalizedBundle.getInstance().getString("CLASSIC_MODEL");
		game.lostScreen.messageText=LocalizedBundle.getInstance().getString("YOU_LOST");
		game.lostScreen.bestText=recordText;
		game.lostScreen.shareText=LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		game.setScreen(game.lostScreen);
	}
	
	/**
	 * 更新记录
	 * @param win
	 */
	private void updateRecord(boolean win){
		running=false;
		// elapsed is the value from the last onUpdate, not read again here.
		timeText=formatTime(elapsed);
		recordText="";
		
		// A stored -1, the default, means no time yet. A win is a record when there is none or
		// elapsed is lower, so best 20000 and elapsed 18500 saves 18500; a loss never saves and
		// shows the best time only if one exists.
		long topTime = GamePrefs.getRecords().getLong(
				"" + GameConstants.CODE_ONE, -1L);
		
		if(win){
			if (topTime == -1 || elapsed < topTime) {
				recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
				SoundPlayer.play("cheer");
				GamePrefs.getRecords().putLong(
						"" + GameConstants.CODE_ONE, elapsed);
				GamePrefs.getRecords().flush();
			} else {
				recordText = LocalizedBundle.getInstance().getString("BEST")+" "+formatTime(topTime);
			}
		}else if(topTime==-1){
			recordText="";
		}else{
			recordText = LocalizedBundle.getInstance().getString("BEST")+" "+formatTime(topTime);
		}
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

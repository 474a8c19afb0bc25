/*
 * Runs the timed mode: the player taps black tiles in row order, each correct tap scrolling the
 * camera up by scrollDistance, against a countdown that starts at bonusTimeMillis. onUpdate
 * refreshes the countdown text and bonus progress bar every third update. When time runs out, a
 * full bar (tapsPerBonus taps) adds another bonusTimeMillis; otherwise the game ends.
 * TimeAttackTileListener drives scrollView, the counters and recycleTile, a TickTask on tickTimer
 * ticks through the last five seconds, and finishGame saves the record under CODE_FIVE and shows
 * the game's winScreen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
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
import com.lorrolix.whitetile.tiles.TileRow4;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时点击模式（在限定时间内点击尽量多的钢琴块，点中一定数量后加时）
 * 
 *
 */
public final class TimeAttackScreen extends BaseScreen{

	/**
	 * Not used by this mode; its rows are scrollDistance high.
	 */
	public static float rowHeight = 120;
	
	/**
	 * 台阶滚动的距离
	 */
	public static float scrollDistance = 200;
	
	/**
	 * 每击毙一定数量的钢琴块，奖励一个加时。
	 */
	public static int tapsPerBonus = 45;
	
	/**
	 * 每个奖励加时的时长（毫秒）。
	 */
	public static int bonusTimeMillis = 10*1000;
	
	int clearedCount= 0;
	/**
	 * Correct taps since the last bonus; sets the progress bar width and returns to 0 when a bonus
	 * is granted.
	 */
	int bonusProgress = 0;
	
	boolean running = false;
	/**
	 * Clock origin in ms; elapsedMillis is recomputed from it on every update.
	 */
	long startTime=0;
	long elapsedMillis = 0;
	int frameCounter = 0;
	
	float offset = 0;
	
	Camera camera;
	
	/**
	 * Time budget in ms. Remaining time is timeBudget - elapsedMillis, with elapsedMillis
	 * measured from startTime, so a bonus raises the budget and never touches the clock.
	 */
	long timeBudget ;
	
	IconLabelButton startButton;

	int soundOption;
	
	Label timerLabel;
	Label bonusLabel;
	Image progressBar;
	
	Timer tickTimer;
	
	List<TileRow4> tiles;
	Group tileGroup;	
	
	@Override
	protected final void initWidgets()
	{
		//显示 Banner 广告
		if(AdManager.adHandler!=null)AdManager.adHandler.setBannerVisible(true);
		SoundHelper.reset();
		soundOption = GamePrefs.getPreferences().getInteger("soundOn", 2);
		running = false;
		elapsedMillis = 0;
		startTime = 0;
		clearedCount = 0;
		frameCounter = 0;
		offset = 0;
		bonusProgress = 0;
		// The budget starts at one bonus length, 10 s, matching the 10.000 text shown before
		// start.
		timeBudget = bonusTimeMillis;
		
		tiles = new ArrayList<TileRow4>();
		
		Image bgImg = UiFactory.createImage("2");
		bgImg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bgImg);
		
		camera = stage.getCamera();
		
		for(int i=0;i<4;i++)
		{
			Image img = UiFactory.createImage("1");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(i*img.getWidth(), 0);
			stage.addActor(img);
		}
		
		//添加 开始 按钮
		startButton = UiFactory.createLocalizedButton("blackGrid","grayGrid", "small_text", "START", Color.WHITE, stage.getWidth()/4, stage.getHeight()/4);
		startButton.setSize(stage.getWidth()/4, stage.getHeight()/4);
		startButton.setPosition(0,stage.getHeight()/4);
		stage.addActor(startButton);
		
		for(int i=1;i<4;i++)
		{
			Image img = UiFactory.createImage("whiteStep");
			img.setSize(stage.getWidth()/4, stage.getHeight()/4);
			img.setPosition(i*img.getWidth(), stage.getHeight()/4);
			stage.addActor(img);
		}
		
		tileGroup = new Group();
		stage.addActor(tileGroup);
		for(int i=1;i<=12;i++)
		{
			TileRow4 tileRow = new TileRow4(i);
			Image image0 = (Image) tileRow.findActor("black"+i);
			bindTileListener(image0);
			for(int j=0;j<3;j++){Image image = (Image) tileRow.findActor("white"+j);bindTileListener(image);}
			tiles.add(tileRow);
			tileGroup.addActor(tileRow);
		}
		
		timerLabel = UiFactory.createLabel("big_text", "10.000", Color.RED);
		timerLabel.setPosition(stage.getWidth()/2-timerLabel.getWidth()/2, 730);
		stage.addActor(timerLabel);
		
		bonusLabel = UiFactory.createLabel("big_text", "10.000", Color.GREEN);
		bonusLabel.setPosition(stage.getWidth()/2-bonusLabel.getWidth()/2, 600);
		bonusLabel.setVisible(false);
		stage.addActor(bonusLabel);
		
		progressBar = UiFactory.createImage("5");
		progressBar.setColor(Color.GREEN);
		// The progress bar starts zero wide and 6 px high, along the top edge.
		progressBar.setSize(0, 6);
		progressBar.setPosition(0, stage.getHeight()-progressBar.getHeight());
		stage.addActor(progressBar);
		

		tickTimer = new Timer();
		// Delay 0 and a one-second interval; TickTask checks running itself, so no tick plays
		// before start.
		tickTimer.scheduleTask(new TickTask(this), 0, 1);
		tickTimer.start();
		
		super.initWidgets();
	}
	
	private void bindTileListener(Image tile) {
		tile.addListener(new TimeAttackTileListener(this, tile));
	}

	@Override
	protected final void addListeners()
	{
		startButton.addListener(new TimeAttackStartListener(this));
		
		super.addListeners();
	}


	@Override
	protected final void onUpdate()
	{
		//更新时钟
		elapsedMillis = System.currentTimeMillis()-startTime;
		long remainingTime = 0;
		if(!running)
		{
			// Before start and after the end, the label holds the initial 10.000 text.
			timerLabel.setText("10.000"+"\"");
		}
		else if(this.frameCounter++%3==0)
		{
			// The bonus is checked only when the budget runs out, not at the 45th tap; a full bar
			// then adds 10 s and play goes on.
			if(timeBudget-elapsedMillis>0)
			{
				remainingTime = timeBudget-elapsedMillis;
				//毫秒部分补足三位
				String millisText = (remainingTime%1000<10?"00":remainingTime%1000<100?"0":"")+remainingTime%1000;
				String txt = "";
				// Examples: 450 ms shows 0.450, 12345 ms shows 12.345, 75004 ms shows 1:15.004.
				if(remainingTime<1000)txt = "0."+millisText+"\"";
				else if(remainingTime< 60*1000)txt = remainingTime/1000+"."+millisText+"\"";
				else if(remainingTime<60*60*1000)txt = remainingTime/60000+":"+((remainingTime%60000/1000)<10?"0"+remainingTime%60000/1000:""+remainingTime%60000/1000)+"."+millisText+"\"";
				timerLabel.setText(txt);
				timerLabel.setX(stage.getWidth()/2-timerLabel.getWidth()/2);
				//更新进度条
				progressBar.setWidth((float)(bonusProgress*1.0/tapsPerBonus*stage.getWidth()));
			}
			else
			{
				//如果进度条已满，则该进度条复位，同时加时。
				if(bonusProgress>=tapsPerBonus)
				{
					//进度条复位
					bonusProgress = 0;
					//加时：
					timeBudget+=bonusTimeMillis;
					// The label rises 50 px while fading to half alpha over 1 s, then
					// HideBonusRunnable hides it and undoes both.
					bonusLabel.setVisible(true);
					bonusLabel.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 50, 1f),Actions.alpha(0.5f,1f)),Actions.run(new HideBonusRunnable(this))));
				}
				else
				{
					//游戏结束
					finishGame();
				}
			}
		}
		super.onUpdate();
	}
	@Override
	protected final void initInput(){
		InputMultiplexer im = new InputMultiplexer();
		im.addProcessor(new TimeAttackBackKeyProcessor(this));
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);	
		Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * 镜头(相机)向上移动一个格子
	 */
	protected final void scrollView()
	{
		// The camera and the three overlay widgets move by the same 200, so the overlays keep
		// their screen position.
		Vector3 vector3 = new Vector3(0,scrollDistance,0);
		camera.translate(vector3);
		
		timerLabel.moveBy(0, vector3.y);
		progressBar.moveBy(0, vector3.y);	
		bonusLabel.moveBy(0, vector3.y);
	}
	
	protected final void recycleTile(){
		//分数超过一定数量后再回收台阶
		if(clearedCount>5){
		
			//回收最底部的台阶 并 复用
			//用台阶的 name 属性（数字表示）来判断
			int lastIndex = Integer.parseInt((tiles.get(tiles.size()-1).getName()));
			// Moves the lowest row to the top with the next number, as in the endless mode but
			// without props, once more than five rows are cleared.
			TileRow4 tileRow4 = tiles.remove(0);
	
			tileRow4.reset(lastIndex+1);
			tiles.add(tileRow4);
		}
	}
	
	/**
	 * 错误点击，游戏中止。
	 */
	protected final void onWrongTap()
	{
		finishGame();
	}
	
	/**
	 *	游戏结束，记录得分
	 */
	private void finishGame()
	{
		// Stopping the timer first ends the tick sounds, and clearing running freezes the
		// countdown text.
		tickTimer.stop();
		running = false;
		scoreText = clearedCount+"";
		recordText = "";
		
		long records = GamePrefs.getRecords().getLong(""+GameConstants.CODE_FIVE,0);
		// A stored 0 counts as no record, so any score then becomes the new record.
		if(records==0 || records<clearedCount)
		{
			//记录新纪录
			recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			GamePrefs.getRecords().putLong(""+GameConstants.CODE_FIVE,clearedCount);
			GamePrefs.getRecords().flush();
		}
		else
		{
			recordText = LocalizedBundle.getInstance().getString("BEST")+" "+records;
		}
		// The result texts go to the shared winScreen before switching to it.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.winScreen.levelType = GameConstants.CODE_FIVE;
		game.winScreen.headerText = LocalizedBundle.getInstance().getString("RELAY_MODEL");
		game.winScreen.scoreText = scoreText;
		game.winScreen.bestText = recordText;
		game.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		game.setScreen(game.winScreen);
	}
	
	
	String scoreText ;
	String recordText ;
	
	@Override
	public final void pause(){
		super.pause();
	}
	@Override
	public final void resume() {
		super.resume();
	}
}

/*
 * Runs the endless mode: while running, each update scrolls the stage camera upward by
 * currentSpeed, adjusts that speed every speedStepInterval updates according to speedMode, and
 * ends the game once the scrolled distance passes the bottom tile row. Twelve TileRow4 rows are
 * built once and moved to the top by recycleTile, which also places the single reusable prop image
 * on some rows. Taps on tiles and the prop go to EndlessRunTileListener and the start button to
 * EndlessRunStartListener, with applyProp, onMiss and recycleTile as the screen's entry points for
 * them. finishGame saves the record under CODE_SIX and hands the result texts to the game's
 * winScreen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
 * 
 * <b>无尽跑酷模式</b>
 * <p>尽可能过更多的台阶，积攒得分。
 * <p>有减速、加速和炸弹三种道具。
 *
 * 
 */
public final class EndlessRunScreen extends BaseScreen{

	/**
	 * 起始速度
	 */
	public static float baseSpeed = 12;
	
	/**
	 * 每隔多少次更新调整一次速度
	 */
	public static int speedStepInterval = 10;
	
	/**
	 * 速度变化的步长	
	 */
	public static float accelerationStep = 0.01F;
	
	/**
	 * 列宽度
	 */
	public static float columnWidth = 120;
	
	/**
	 * 某一行钢琴块的高度
	 */
	public static float rowHeight = 200;
	
	
	/**
	 * Score; recycleTile also reads it, so rows are recycled only after more than five.
	 */
	int clearedCount = 0;
	/**
	 * Pixels the camera moves per running update; onUpdate caps it at 18 and, in slow-down mode,
	 * floors it at 10.
	 */
	public float currentSpeed = baseSpeed;
	
	/**
	 * Gates scrolling and the game-over check in onUpdate; cleared by finishGame and by the bomb
	 * prop.
	 */
	boolean running = false;
	/**
	 * Counts running updates; speed changes when it is a multiple of speedStepInterval.
	 */
	int frameCounter = 0;

	Camera camera;
	
	IconLabelButton startButton;

	/**
	 * Sound preference from the soundOn key, 2 when unset.
	 */
	int soundOption;
	
	Label scoreLabel;
	
	Image propImage;
	
	/**
	 * Ordered bottom to top: index 0 is the lowest row, used for game over, and the last is the
	 * highest, whose name gives the next row number.
	 */
	List<TileRow4> tiles;
	
	Group tileGroup;
	
	@Override
	protected final void initWidgets()
	{
		//显示 Banner 广告
		if(AdManager.adHandler!=null)AdManager.adHandler.setBannerVisible(true);
		SoundHelper.reset();
		soundOption = GamePrefs.getPreferences().getInteger("soundOn", 2);
		// All run state is reset here, including nextPropScore, so the first prop comes on row 20
		// rather than using the field's initial 0.
		running = false;
		clearedCount = 0;
		speedMode = 0;
		distance = 0;
		frameCounter = 0;
		currentSpeed = baseSpeed;
		nextPropScore = 20;
		
		tiles = new ArrayList<TileRow4>();
		
		Image bgImg = UiFactory.createImage("2");
		bgImg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bgImg);
		
		camera = stage.getCamera();
		
		// Bottom row of four images, each a quarter of the stage wide and high.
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
		// The start button takes column 0 of the second quarter-height row, beside three white
		// steps.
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
		// Twelve rows; each gets listeners on its black tile, named black plus the row number, and
		// on its white tiles white0 to white2.
		for(int i=1;i<=12;i++)
		{
			TileRow4 tileRow = new TileRow4(i);
			Image image0 = (Image) tileRow.findActor("black"+i);
			bindTileListener(image0);
			for(int j=0;j<3;j++){Image image = (Image) tileRow.findActor("white"+j);bindTileListener(image);}
			tiles.add(tileRow);
			tileGroup.addActor(tileRow);
		}
		
		scoreLabel = UiFactory.createLabel("big_text", "0", Color.RED);
		// Centred at y 730; onUpdate moves it with the camera so it keeps its place on screen.
		scoreLabel.setPosition(stage.getWidth()/2-scoreLabel.getWidth()/2, 730);
		stage.addActor(scoreLabel);
		
		propImage = UiFactory.createImage("propSlowDown");
		propImage.setVisible(false);
		propImage.setName("propSlowDown");
		stage.addActor(propImage);
		// The prop image shares the tile listener and stays hidden until recycleTile places a
		// prop.
		bindTileListener(propImage);

		//更新最新的记读状态
		GamePrefs.getPreferences().putInteger("readUpdate", 1);
		GamePrefs.getPreferences().flush();
		
		super.initWidgets();
	}
	
	private void bindTileListener(Image tile) {
		tile.addListener(new EndlessRunTileListener(this, tile));
	}

	@Override
	protected final void addListeners()
	{
		startButton.addListener(new EndlessRunStartListener(this));
		
		super.addListeners();
	}
	
	/**
	 * 速度模式
	 * -1 :减速模式,<br>
	 * 0  :正常模式,<br>
	 * 1  :加速模式,<br>
	 */
	int speedMode = 0;
	/**
	 * 累计滚动的距离
	 */
	float distance = 0;
	
	@Override
	protected final void onUpdate() {
		if(running)
		{
			//更新速度
			if(this.frameCounter++%speedStepInterval==0){
				if(speedMode==1)
				{
					// Speed-up adds five steps, 0.05, per adjustment, capped at 18, and keeps this
					// mode.
					currentSpeed+=(5*accelerationStep);
					if(currentSpeed>18)currentSpeed=18;
				}
				else if(speedMode==-1)
				{
					// Slow-down removes 0.3 per adjustment; from 18 it reaches the floor of 10
					// after 27 adjustments, then speedMode returns to normal.
					currentSpeed-=(30*accelerationStep);
					if(currentSpeed<10){currentSpeed=10;speedMode=0;}
				}
				else if(speedMode==0)
				{
					currentSpeed+=accelerationStep;
					if(currentSpeed>18)currentSpeed=18;
				}
			}
			
			Vector3 translation = new Vector3(0,currentSpeed,0);
			camera.translate(translation);
			scoreLabel.moveBy(0, translation.y);
			distance+=translation.y;
			
			//判断游戏结束
			int bottomRowIndex = Integer.parseInt(tiles.get(0).getName());
			// Example: a bottom row named 3 ends the game once 3*200+1600 = 2200 pixels have
			// scrolled. Row names must parse as numbers.
			if(distance>=bottomRowIndex*EndlessRunScreen.rowHeight+1600)
			{
				SoundPlayer.play("errorPiano");
				finishGame();
			}
		}
		super.onUpdate();
	}
	@Override
	protected final void initInput(){
		InputMultiplexer im = new InputMultiplexer();
		// The back-key processor comes before the stage, so it sees key events first.
		im.addProcessor(new EndlessRunBackKeyProcessor(this));
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);	
		Gdx.input.setCatchBackKey(true);
	}
	
	protected final void recycleTile()
	{
		//分数超过一定数量后再回收台阶
		if(clearedCount>5){
		
			//回收最底部的台阶 并 复用
			//用台阶的 name 属性（数字表示）来判断
			int lastIndex = Integer.parseInt((tiles.get(tiles.size()-1).getName()));
			TileRow4 tileRow4 = tiles.remove(0);
	
			// reset renumbers the old bottom row as the new top and returns its black column,
			// which the prop must avoid.
			int blackColumn = tileRow4.reset(lastIndex+1);
			tiles.add(tileRow4);
			
			int propKind = 0;
			// A prop appears only when the new row number equals nextPropScore exactly; kinds 1 to
			// 3 pick slow-down, speed-up or bomb.
			if((lastIndex+1)==nextPropScore){propKind = MathUtils.random(1,3);}
			if(propKind>0)
			{
				int propColumn = 0;
	
				// Picks a column in 0..3 other than blackColumn. The loop always ends, since three
				// columns qualify.
				do{propColumn = MathUtils.random(0,3);}while(propColumn == blackColumn);
				// The next prop comes 20 to 40 rows later, e.g. after row 20 somewhere from row 40
				// to 60.
				nextPropScore+=MathUtils.random(20,40);
				//插入道具
				propImage.setVisible(true);
				// One image serves every prop, so placing a new one moves it and replaces its name
				// and picture; applyProp matches on that name.
				if(propKind==1)
				{
					propImage.setName("propSlowDown");
					propImage.setDrawable(UiFactory.createDrawable("propSlowDown"));
				}
				else if(propKind==2)
				{
					propImage.setName("propSpeedUp");
					propImage.setDrawable(UiFactory.createDrawable("propSpeedUp"));
				}
				else if(propKind==3)
				{
					propImage.setName("propBomb");
					propImage.setDrawable(UiFactory.createDrawable("propBomb"));
				}
				
				// Example: lastIndex 19 and propColumn 2 give x 240 and y 21*200 = 4200.
				propImage.setPosition(propColumn*columnWidth, (lastIndex+2)*rowHeight);
			}			
		}
	}
	
	/**
	 * 下一个道具的触发条件（处于多少个数字之时，出现一个道具）
	 */
	int nextPropScore = 0;
	
	protected final void applyProp(String name,final Image image){
		// Matches the prop's name; any other name does nothing. Each handled prop turns the image
		// gray.
		if("propSlowDown".equals(name))
		{
			image.setDrawable(UiFactory.createDrawable("grayGrid"));
			SoundPlayer.play("cheer");
			speedMode = -1;
		}
		else if("propSpeedUp".equals(name))
		{
			image.setDrawable(UiFactory.createDrawable("grayGrid"));
			SoundPlayer.play("cheer");	
			speedMode = 1;
		}
		else if("propBomb".equals(name))
		{
			image.setDrawable(UiFactory.createDrawable("grayGrid"));
			// Stopping at once freezes scrolling and the game-over check while the image flashes
			// red and black four times, 0.8 s, before ModeEndRunnable runs.
			running = false; 

			if(AdManager.adHandler!=null)
			{
				// Interstitial with a one in four chance.
				if(MathUtils.random(0,3)==0)AdManager.adHandler.showInterstitial();
			}
			
			SoundPlayer.play("errorPiano");
			image.addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(Actions.color(Color.RED, 0.1f),Actions.color(Color.BLACK, 0.1f))),Actions.run(new ModeEndRunnable(this))));
			
		}
	}
	
	/**
	 * 错误点击，游戏中止。
	 */
	protected final void onMiss()
	{
		finishGame();
	}
	
	/**
	 *	游戏结束，记录得分
	 */
	private void finishGame()
	{
		running = false;
		
		scoreText = clearedCount+"";
		recordText = "";
		long records = GamePrefs.getRecords().getLong(""+GameConstants.CODE_SIX,0);
		// A stored 0 counts as no record, so any score then becomes the new record.
		if(records==0 || records<clearedCount)
		{
			//记录新纪录
			recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			GamePrefs.getRecords().putLong(""+GameConstants.CODE_SIX,clearedCount);
			GamePrefs.getRecords().flush();
		}
		else
		{
			recordText = LocalizedBundle.getInstance().getString("BEST")+" "+records;
		}
		
		// The result texts go to the game's shared winScreen before switching to it.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.winScreen.levelType = GameConstants.CODE_SIX;
		game.winScreen.headerText = LocalizedBundle.getInstance().getString("RISK_MODEL");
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

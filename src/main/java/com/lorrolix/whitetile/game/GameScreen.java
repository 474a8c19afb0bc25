/*
 * Runs the endless scrolling tile mode. It lays out a bottom strip, a START row and fifteen
 * TileRow5 rows; then, while running, each frame lifts the camera by a speed that grows with
 * elapsed time. Tile touches go through TileTouchListener, which advances tappedCount and calls
 * recycleRow. A wrong tile or the scroll limit ends the run in showResult, which keeps a best
 * score under CODE_NINE and opens the win screen. The listeners and runnables in this package read
 * and write running, startTime, soundMode, tappedCount and scoreLabel directly, so these fields
 * stay package-visible.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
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
import com.lorrolix.whitetile.tiles.TileRow5;

import java.util.ArrayList;
import java.util.List;

public final class GameScreen extends BaseScreen {

	Camera camera;

	/**
	 * Read from the "soundOn" preference, defaulting to 2: listeners play the "touch" effect for
	 * 1, the next SoundHelper note for 2, and nothing for any other value.
	 */
	int soundMode;
	/**
	 * Scroll distance added per onUpdate call; it is not scaled by frame time.
	 */
	public static float baseSpeed = 10;
	public static long speedPeriodMs = 5000;
	public static float speedFactor = 0.5F;
	public static float tileWidth = 96;
	/**
	 * Matches the 160-unit row height used by TileRow5 and feeds the scroll limit in onUpdate.
	 */
	public static float tileHeight = 160;

	/**
	 * Ordered bottom to top: element 0 is the lowest live row and the last element is the highest,
	 * and recycleRow moves the front to the back.
	 */
	List<TileRow5> rows;
	Group rowGroup;
	IconLabelButton startGrid;

	/**
	 * Correct black taps so far; the only black tile that counts next is the one numbered
	 * tappedCount + 1.
	 */
	int tappedCount = 0;

	private void addTileListener(final Image tile) {
		tile.addListener(new TileTouchListener(this, tile));
	}

	/**
	 * Gates both scrolling in onUpdate and tile handling in TileTouchListener.
	 */
	boolean running = false;
	long startTime = 0;
	long elapsed = 0;
	long lastTime = 0;

	int lastTapTime = 0;
	
	/**
	 * Total camera lift since initWidgets, compared against the limit in onUpdate.
	 */
	float scrollOffset = 0;
	Label scoreLabel;

	/**
	 * Called after each correct tap. Once tappedCount exceeds 5, every further correct tap moves
	 * the lowest row to the top, so fifteen rows stay alive. Example: on the sixth tap, rows are
	 * 1..15 and row 1 is reset to index 16 at y=(16+1)*160=2720.
	 */
	protected final void recycleRow() {
		if (this.tappedCount > 5) {

			// Relies on each row's name being its index in decimal, as TileRow5 sets it.
			int lastRowIndex = Integer.parseInt(this.rows.get(this.rows.size() - 1).getName());
			TileRow5 firstRow = this.rows.remove(0);
			// reset renames the black tile to the new index; TileTouchListener reads the name at
			// touch time, so the listener attached at construction keeps working.
			firstRow.reset(lastRowIndex + 1);
			this.rows.add(firstRow);
		}
	}

	protected final void onWrongTile() {
		this.showResult();
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void resume() {
		super.resume();
	}

	private void showResult() {
		// Clearing running first stops onUpdate from calling this again on the next frame and
		// makes further tile touches return early.
		this.running = false;

		String scoreText = tappedCount + "";
		String resultText = "";
		long bestScore = GamePrefs.getRecords().getLong(""+ GameConstants.CODE_NINE, 0);

		// A stored 0 or any lower score is replaced, and the new value is flushed at once. Ties
		// keep the old record. Example: best 12 and 15 tapped gives NEW_RECORD; best 20 and 15
		// tapped shows "BEST 20".
		if (bestScore == 0 || bestScore < tappedCount) {
			resultText = LocalizedBundle.getInstance().getString("NEW_RECORD");
			SoundPlayer.play("cheer");
			GamePrefs.getRecords().putLong("" + GameConstants.CODE_NINE, this.tappedCount);
			GamePrefs.getRecords().flush();
		} else {
			resultText = LocalizedBundle.getInstance().getString("BEST") + " " + bestScore;
		}
		this.scoreText = scoreText;
		this.resultText = resultText;
		
		// The win screen's fields are filled before setScreen so they are in place when that
		// screen is shown.
		WhiteTileGame g = (WhiteTileGame)GameHolder.getGame();
		g.winScreen.levelType = GameConstants.CODE_NINE;
		g.winScreen.headerText = LocalizedBundle.getInstance().getString("HARDER_MODEL");
		g.winScreen.scoreText = scoreText;
		g.winScreen.bestText = resultText;
		g.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
		g.setScreen(g.winScreen);
	}
	
	String scoreText;
	String resultText;

	@Override
	protected final void initWidgets() {
		// Every run counter is reset before widgets are built so each visit starts a fresh run.
		if(AdManager.adHandler != null){
			AdManager.adHandler.setBannerVisible(false);
		}
		
		SoundHelper.reset();
		this.soundMode = GamePrefs.getPreferences().getInteger("soundOn", 2);

		this.running = false;
		this.elapsed = 0;
		this.startTime = 0;

		this.tappedCount = 0;
		this.lastTapTime = 0;
		this.lastTime = 0;
		this.scrollOffset = 0;

		this.rows = new ArrayList<TileRow5>();

		Image bgImg = UiFactory.createImage("2");
		bgImg.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(bgImg);

		this.camera = stage.getCamera();

		// The stage is treated as a 5 by 5 grid of cells; this fills the bottom cell row. Cells
		// are 96x160, matching TileRow5 tiles, only when the stage is 480 by 800.
		for (int k = 0; k < 5; k++) {
			Image tmp = UiFactory.createImage("1");
			tmp.setSize(this.stage.getWidth() / 5, this.stage.getHeight() / 5);
			tmp.setPosition(k * tmp.getWidth(), 0);
			this.stage.addActor(tmp);
		}

		this.startGrid = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text","START", Color.WHITE, this.stage.getWidth() / 4, this.stage.getHeight() / 4);
		// setSize overrides the size passed to the factory, so the button fills column 0 of the
		// second cell row.
		this.startGrid.setSize(this.stage.getWidth() / 5, this.stage.getHeight() / 5);
		this.startGrid.setPosition(0, this.stage.getHeight() / 5);
		this.stage.addActor(this.startGrid);

		for (int k = 1; k < 5; k++) {
			Image tmp = UiFactory.createImage("whiteStep");
			tmp.setSize(this.stage.getWidth() / 5, this.stage.getHeight() / 5);
			tmp.setPosition(k * tmp.getWidth(), this.stage.getHeight() / 5);
			this.stage.addActor(tmp);
		}

		this.rowGroup = new Group();
		this.stage.addActor(this.rowGroup);

		// Rows 1..15 sit at y=(i+1)*160, so row 1 starts at 320, just above the START row.
		// Listeners go on the black tile and on white0..white3, the four names TileRow5 gives its
		// white tiles.
		for (int i = 1; i <= 15; i++) {
			TileRow5 row5 = new TileRow5(i);
			Image blackImg = (Image) row5.findActor("black" + i);
			this.addTileListener(blackImg);

			for (int j = 0; j < 4; j++) {
				this.addTileListener((Image) row5.findActor("white" + j));
			}
			this.rows.add(row5);
			this.rowGroup.addActor(row5);
		}

		this.scoreLabel = UiFactory.createLabel("big_text", "0", Color.RED);
		// Moved up by the same amount as the camera in onUpdate, so it keeps its place on screen.
		this.scoreLabel.setPosition(this.stage.getWidth() / 2 - this.scoreLabel.getWidth() / 2, 730);
		this.stage.addActor(this.scoreLabel);

		super.initWidgets();
	}

	@Override
	protected final void addListeners() {
		this.startGrid.addListener(new StartGridListener(this));
		super.addListeners();
	}

	@Override
	protected final void onUpdate() {
		// Only read while running, which happens after StartGridListener has set startTime.
		this.elapsed = System.currentTimeMillis() - this.startTime;
		if (this.running) {

			// speed grows by speedFactor every full speedPeriodMs, capped at 19
			float speed = GameScreen.baseSpeed + (elapsed / GameScreen.speedPeriodMs) * GameScreen.speedFactor;
			// The division is integer division on longs, so speed steps every full period.
			// Example: at 12,000 ms that is 2 periods, giving 10 + 2*0.5 = 11. The cap of 19 is
			// reached after 18 periods, at 90 seconds.
			if(speed > 19.0f){
				speed = 19.0f;
			}
			Vector3 delta = new Vector3(0, speed, 0);
			this.camera.translate(delta);
			this.scoreLabel.moveBy(0, delta.y);
			this.scrollOffset += delta.y;

			// the lowest row has scrolled out of view untapped
			int bottomRowIndex = Integer.parseInt(this.rows.get(0).getName());
			// With rows[0] at index r, the run ends once the total lift reaches 1600 + r*160.
			// Example: with row 1 at the bottom this is 1760; with row 6 at the bottom it is 2560.
			if (this.scrollOffset >= 1600 + bottomRowIndex * tileHeight) {
				SoundPlayer.play("errorPiano");
				this.showResult();
			}
		}
		super.onUpdate();
	}

	@Override
	protected final void setupInput() {
		InputMultiplexer multiplexer = new InputMultiplexer();
		// Added before the stage so back is seen first; it returns false, so the stage still gets
		// the key. Catching the back key keeps the platform from handling it.
		multiplexer.addProcessor(new GameBackKeyProcessor(this));
		multiplexer.addProcessor(this.stage);

		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
	}
}

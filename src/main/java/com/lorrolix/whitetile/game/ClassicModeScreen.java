/*
 * Runs an endless scrolling tile mode on a stage whose camera climbs upward each frame. Twelve
 * TileRowPair rows sit in tileGroup, and each row's four tiles get a ClassicModeTileListener bound
 * to this screen. The start button gets a ClassicModeStartListener. onUpdate raises the climb
 * speed with elapsed time and ends the round once the view passes far enough beyond the lowest
 * row. advanceTiles recycles rows in the tiles list, and showResult saves the best score and fills
 * the shared win screen before switching to it.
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
import com.lorrolix.whitetile.tiles.TileRowPair;

import java.util.ArrayList;
import java.util.List;

public final class ClassicModeScreen
        extends BaseScreen {
    public static float baseSpeed = 10.0F;
    public static long speedRampTime = 6000L;
    public static float speedRamp = 0.4F;
    public static float topOffset = 120.0F;
    public static float rowHeight = 200.0F;
    /**
     * Step and score counters shared with the tile and start listeners; initWidgets zeroes them
     * all.
     */
    int leftSteps = 0;
    int rightSteps = 0;
    int score = 0;
    boolean running = false;
    long startTime = 0L;
    long elapsed = 0L;
    long lastTime = 0L;
    int tapCount = 0;
    /**
     * Total distance the camera has climbed this round; it is compared against the lowest row's
     * position to end the game.
     */
    float scrollOffset = 0.0F;
    IconLabelButton startGrid;
    /**
     * Rows kept in ascending order of the index stored in their names, so index 0 is the lowest
     * row and the last entry is the highest.
     */
    List<TileRowPair> tiles;
    Camera camera;
    Group tileGroup;
    Label scoreLabel;
    String scoreText;
    String recordText;
    int soundOption;

    private void addTileListener(Image tile) {
        tile.addListener(new ClassicModeTileListener(this, tile));
    }

    /**
     * A stored best of 0 counts as no record, so any score beats it, even 0. Otherwise only a
     * score strictly above the best replaces it. For example, a best of 40 with a score of 40
     * shows "BEST 40".
     */
    private void showResult() {
        running = false;
        scoreText = score + "";
        recordText = "";
        long bestScore = GamePrefs.getRecords().getLong("" + GameConstants.CODE_EIGHT, 0L);
        if ((bestScore != 0L) && (bestScore >= score)) {
            recordText = LocalizedBundle.getInstance().getString("BEST") + " " + bestScore;
        } else {
            recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
            SoundPlayer.play("cheer");
            GamePrefs.getRecords().putLong("" + GameConstants.CODE_EIGHT, score);
            GamePrefs.getRecords().flush();
        }
        WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
        game.winScreen.levelType = GameConstants.CODE_EIGHT;
        game.winScreen.headerText = LocalizedBundle.getInstance().getString("DOUBLE_MODEL");
        game.winScreen.scoreText = scoreText;
        game.winScreen.bestText = recordText;
        game.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
        game.setScreen(game.winScreen);
    }

    @Override
    protected final void initWidgets() {
        if (AdManager.adHandler != null) {
            AdManager.adHandler.setBannerVisible(false);
        }
        SoundHelper.reset();
        this.soundOption = GamePrefs.getPreferences().getInteger("soundOn", 2);
        this.running = false;
        this.startTime = 0L;
        this.elapsed = 0L;
        this.leftSteps = 0;
        this.rightSteps = 0;
        this.score = 0;
        this.tapCount = 0;
        this.lastTime = 0L;
        this.scrollOffset = 0.0F;
        this.tiles = new ArrayList<TileRowPair>();

        Image bg = UiFactory.createImage("2");
        bg.setSize(this.stage.getWidth(), this.stage.getHeight());
        this.stage.addActor(bg);
        this.camera = this.stage.getCamera();

        // Fills the bottom quarter of the stage with four images, each a quarter of the stage
        // wide.
        for (int i = 0; i < 4; i++) {
            Image stepSet = UiFactory.createImage("1");
            stepSet.setSize(this.stage.getWidth() / 4.0F, this.stage.getHeight() / 4.0F);
            stepSet.setPosition(i * stepSet.getWidth(), 0.0F);
            this.stage.addActor(stepSet);
        }

        // The start button takes column 0 of the second quarter-row, and the loop below fills
        // columns 1 to 3 of that row with white tiles.
        this.startGrid = UiFactory.createLocalizedButton("blackGrid", "grayGrid", "small_text", "START", Color.WHITE, this.stage.getWidth() / 4.0F, this.stage.getHeight() / 4.0F);
        this.startGrid.setSize(this.stage.getWidth() / 4.0F, this.stage.getHeight() / 4.0F);
        this.startGrid.setPosition(0.0F, this.stage.getHeight() / 4.0F);
        this.stage.addActor(this.startGrid);
        for (int i = 1; i < 4; i++) {
            Image whiteTile = UiFactory.createImage("whiteStep");
            whiteTile.setSize(this.stage.getWidth() / 4.0F, this.stage.getHeight() / 4.0F);
            whiteTile.setPosition(i * whiteTile.getWidth(), this.stage.getHeight() / 4.0F);
            this.stage.addActor(whiteTile);
        }
        this.tileGroup = new Group();
        this.stage.addActor(this.tileGroup);
        // Builds twelve rows indexed 1 to 12; the code later reads each row's name back as an
        // integer index.
        for (int i = 1; i <= 12; i++) {
            TileRowPair row = new TileRowPair(i);
            Image leftBlack = row.getBlackTileA();
            Image rightBlack = row.getBlackTileB();
            Image leftWhite = row.getWhiteTileA();
            Image rightWhite = row.getWhiteTileB();

            addTileListener(leftBlack);
            addTileListener(rightBlack);
            addTileListener(leftWhite);
            addTileListener(rightWhite);

            this.tiles.add(row);
            this.tileGroup.addActor(row);
        }
        this.scoreLabel = UiFactory.createLabel("big_text", "0", Color.RED);
        // Centres the label horizontally; onUpdate then moves it up with the camera so it stays in
        // view.
        this.scoreLabel.setPosition(this.stage.getWidth() / 2.0F - this.scoreLabel.getWidth() / 2.0F, 730.0F);
        this.stage.addActor(this.scoreLabel);
        super.initWidgets();
    }

    @Override
    protected final void addListeners() {
        this.startGrid.addListener(new ClassicModeStartListener(this));
        super.addListeners();
    }

    @Override
    protected final void onUpdate() {
        this.elapsed = (System.currentTimeMillis() - this.startTime);
        if (this.running) {
            // speed rises by speedRamp every speedRampTime ms, capped at 18
            float speed = baseSpeed + (this.elapsed / speedRampTime) * speedRamp;
            // elapsed / speedRampTime is long division, so speed rises in steps. At 13000 ms it is
            // 10 + 2 * 0.4 = 10.8, and the cap is reached once the quotient hits 20, around 120000
            // ms.
            if (speed > 18.0F) {
                speed = 18.0F;
            }
            // Speed is applied once per frame, so the climb rate per second follows the frame
            // rate.
            Vector3 deltaUp = new Vector3(0.0F, speed, 0.0F);
            this.camera.translate(deltaUp);
            this.scoreLabel.moveBy(0.0F, deltaUp.y);
            this.scrollOffset += deltaUp.y;
            // The lowest row's index sets the loss line. With index 3, the round ends when
            // scrollOffset reaches 3 * 200 + 1600 = 2200.
            int bottomRowIndex = Integer.parseInt(this.tiles.get(0).getName());
            if (this.scrollOffset >= bottomRowIndex * rowHeight + 1600.0F) {
                SoundPlayer.play("errorPiano");
                showResult();
            }
        }
        super.onUpdate();
    }

    @Override
    protected final void setupInput() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        // The back-key processor is added before the stage, so it sees key events first. Catching
        // the back key keeps the platform from handling it directly.
        multiplexer.addProcessor(new ClassicModeBackKeyProcessor(this));
        multiplexer.addProcessor(this.stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Recycles the lowest row as a new top row once leftSteps exceeds 5. With rows 4 to 15, row 4
     * is removed, reset to index 16 and appended, which keeps twelve rows in ascending order.
     */
    protected final void advanceTiles() {
        if (this.leftSteps > 5) {
            int nextRowIndex = Integer.parseInt(this.tiles.get(this.tiles.size() - 1).getName());
            TileRowPair topRow = this.tiles.remove(0);
            topRow.reset(nextRowIndex + 1);
            this.tiles.add(topRow);
        }
    }

    protected final void gameOver() {
        showResult();
    }

    @Override
    public final void pause() {
        super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
    }
}

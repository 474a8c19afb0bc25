/*
 * Runs a 60-second tap game on a 4 by 4 grid of 120-pixel slots, centred on the stage. The start
 * button appears in a random slot, and TimeModeStartListener handles it. onUpdate counts frames:
 * every third frame it refreshes the countdown, and every spawnInterval frames it pops black tiles
 * into free slots. Each tile animates in and out and then runs RemoveTileRunnable, while
 * TileBreakListener handles taps on it. usedSlots records the slots spawnTile has filled. When
 * time runs out, TIME_OUT flashes and TimeOverRunnable calls finish, which saves the best score
 * and opens the win screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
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

import java.util.ArrayList;
import java.util.List;

public final class TimeModeScreen
        extends BaseScreen {
    public static int spawnInterval = 35;
    public static long totalTime = 60000L;
    /**
     * Slot indexes 0 to 15 that spawnTile has filled; spawnTile picks only from slots not in this
     * list.
     */
    List<Integer> usedSlots = new ArrayList<>();
    Label timeLabel;
    Label scoreLabel;
    Label timeOutLabel;
    Timer spawnTimer;
    float tileWidth = 120.0F;
    float tileHeight = 120.0F;
    IconLabelButton startGrid;
    int score = 0;
    boolean running = false;
    /**
     * Updated only on the clock frames in onUpdate. TickTimerTask reads it from the timer, and the
     * spawn logic reads it to choose how many tiles to add.
     */
    long remainingTime = totalTime;
    long startTime = 0L;
    long elapsed = 0L;
    int frameCount = 0;
    Group tileGroup;
    String scoreText;
    String recordText;
    int soundOption;

    /**
     * Expects at least one of the 16 slots to be free, since it picks a random index from the list
     * of free slots.
     */
    private void spawnTile() {
        List<Integer> available = new ArrayList<Integer>();
        int i = 0;
        while (i < 16) {
            if (!this.usedSlots.contains(i)) {
                available.add(i);
            }
            i++;
        }
        int slotIndex = available.get(MathUtils.random(0, available.size() - 1));
        this.usedSlots.add(slotIndex);
        // Slot 9 maps to row 2 and column 1, which places the tile at (120, 240) inside the grid
        // group.
        int row = slotIndex / 4;
        int col = slotIndex % 4;
        Image tile = UiFactory.createImage("blackGrid");

        // The tile's name keeps its slot index, so the slot can be matched to the tile later.
        tile.setName(String.valueOf(slotIndex));
        tile.setSize(this.tileWidth, this.tileHeight);
        tile.setPosition(col * this.tileWidth, row * this.tileHeight);
        // Centring the origin makes the tile grow from and shrink toward the middle of its slot.
        tile.setOrigin(tile.getWidth() / 2.0F, tile.getHeight() / 2.0F);
        this.tileGroup.addActor(tile);

        tile.setScale(0.0F);
        // Each parallel step lasts as long as its longest action, so a tile fades in over 0.3 s,
        // holds for 0.4 s and fades out over 0.3 s. That is about 1 s in all before the removal
        // runnable runs.
        tile.addAction(Actions.sequence(Actions.alpha(0.0F),
                Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.alpha(1.0F, 0.3F)),
                Actions.delay(0.4F),
                Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.alpha(0.0F, 0.3F)),
                Actions.run(new RemoveTileRunnable(this, tile))));

        tile.addListener(new TileBreakListener(this, tile));
    }

    @Override
    protected final void initWidgets() {
        if (AdManager.adHandler != null) {
            AdManager.adHandler.setBannerVisible(true);
        }
        SoundHelper.reset();
        this.running = false;
        this.elapsed = 0L;
        this.startTime = 0L;
        this.score = 0;
        this.frameCount = 0;
        this.usedSlots.clear();
        this.soundOption = GamePrefs.getPreferences().getInteger("soundOn", 2);

        Group gridGroup = new Group();
        Image bg = UiFactory.createImage("bigGrid");
        gridGroup.addActor(bg);

        this.startGrid = UiFactory.createLocalizedLabelButton("blackGrid", "grayGrid", "START", Color.WHITE, this.tileWidth, this.tileHeight);
        this.startGrid.setSize(this.tileWidth, this.tileHeight);

        // Places the start button in a random slot from 0 to 15, using the same row and column
        // mapping as spawnTile.
        int slotIndex = MathUtils.random(0, 15);
        int row = slotIndex / 4;
        int col = slotIndex % 4;
        this.startGrid.setPosition(col * this.tileWidth, row * this.tileHeight);

        gridGroup.addActor(this.startGrid);
        gridGroup.setSize(this.tileWidth * 4.0F, this.tileHeight * 4.0F);

        this.tileGroup = gridGroup;
        // The group is 480 by 480 once its size is set, so this centres the whole grid on the
        // stage.
        this.tileGroup.setPosition(this.stage.getWidth() / 2.0F - this.tileGroup.getWidth() / 2.0F, this.stage.getHeight() / 2.0F - this.tileGroup.getHeight() / 2.0F);

        this.stage.addActor(this.tileGroup);

        this.timeLabel = UiFactory.createLabel("big_text", "60.000", Color.GRAY);
        this.timeLabel.setPosition(this.stage.getWidth() / 2.0F - this.timeLabel.getPrefWidth() / 2.0F, 730.0F);
        this.stage.addActor(this.timeLabel);

        this.scoreLabel = UiFactory.createLabel("big_text", "0", Color.BLACK);
        this.scoreLabel.setPosition(this.stage.getWidth() / 2.0F - this.scoreLabel.getPrefWidth() / 2.0F, 670.0F);
        this.stage.addActor(this.scoreLabel);

        // Sits at the same height as timeLabel and stays hidden until the time runs out, when the
        // two swap visibility.
        this.timeOutLabel = UiFactory.createLocalizedTextLabel("big_text", "TIME_OUT", Color.RED);
        this.timeOutLabel.setPosition(this.stage.getWidth() / 2.0F - this.timeOutLabel.getPrefWidth() / 2.0F, 730.0F);
        this.timeOutLabel.setVisible(false);
        this.stage.addActor(this.timeOutLabel);

        this.spawnTimer = new Timer();
        // Fires TickTimerTask immediately and then every second; finish stops this timer.
        this.spawnTimer.scheduleTask(new TickTimerTask(this), 0.0F, 1.0F);
        this.spawnTimer.start();

        super.initWidgets();
    }

    @Override
    protected final void addListeners() {
        this.startGrid.addListener(new TimeModeStartListener(this));
        super.addListeners();
    }

    @Override
    protected final void onUpdate() {
        this.frameCount += 1;
        this.elapsed = (System.currentTimeMillis() - this.startTime);
        if (!this.running) {
            // Before the round starts, the display stays pinned at the full 60 seconds and a zero
            // score.
            this.timeLabel.setText("60.000\"");
            this.scoreLabel.setText("0");
        } else if (this.frameCount % 3 == 0) {
            this.remainingTime = (totalTime - this.elapsed);
            if (this.remainingTime > 0L) {
                long ms = totalTime - this.elapsed;
                // Examples of the display: 7045 ms becomes "7.045\"", 999 ms becomes "0.999\"",
                // and a full 60000 ms falls into the minutes branch as "1:00.000\"".
                long fraction = ms % 1000L;
                // milliseconds are always shown with three digits
                String millis = fraction < 10L ? "00" + fraction : fraction < 100L ? "0" + fraction : "" + fraction;
                String display = "";
                if (ms < 1000L) {
                    display = "0." + millis + "\"";
                } else if (ms < 60000L) {
                    display = ms / 1000L + "." + millis + "\"";
                } else if (ms < 3600000L) {
                    String secs = ms % 60000L / 1000L < 10L ? "0" + ms % 60000L / 1000L : "" + ms % 60000L / 1000L;
                    display = ms / 60000L + ":" + secs + "." + millis + "\"";
                }
                this.timeLabel.setText(display);
                this.timeLabel.setX(this.stage.getWidth() / 2.0F - this.timeLabel.getWidth() / 2.0F);
                this.scoreLabel.setX(this.stage.getWidth() / 2.0F - this.scoreLabel.getWidth() / 2.0F);
            } else {
                // Clearing running first means the time-out sequence below starts only once. The
                // ad is shown on about half of the rounds.
                this.running = false;
                if ((AdManager.adHandler != null) && (MathUtils.random(0, 1) == 0)) {
                    AdManager.adHandler.showInterstitial();
                }
                SoundPlayer.play("beep");
                this.timeLabel.setVisible(false);
                this.timeOutLabel.setVisible(true);
                // Flashes red and black three times, 0.1 s per cycle, then hands off to
                // TimeOverRunnable to end the round.
                this.timeOutLabel.addAction(Actions.sequence(Actions.repeat(3, Actions.sequence(Actions.color(Color.RED, 0.05F), Actions.color(Color.BLACK, 0.05F))), Actions.run(new TimeOverRunnable(this))));
            }
        }
        if ((this.running) && (this.frameCount % spawnInterval == 0)) {
            // Both bounds of MathUtils.random are inclusive: 1 tile while more than 50 s remain, 1
            // to 2 while more than 40 s remain, then 1 to 3.
            int spawnCount = this.remainingTime > 50000L ? 1 : this.remainingTime > 40000L ? MathUtils.random(1, 2) : MathUtils.random(1, 3);
            SoundPlayer.play("come");
            int i = 0;
            while (i < spawnCount) {
                spawnTile();
                i++;
            }
        }
        super.onUpdate();
    }

    @Override
    protected final void setupInput() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new ScreenBackProcessor(this));
        multiplexer.addProcessor(this.stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Stopping the timer ends the last-seconds ticking. The record logic matches classic mode's: a
     * stored 0 counts as no best, and only a strictly higher score replaces it.
     */
    protected final void finish() {
        this.spawnTimer.stop();
        this.running = false;
        this.scoreText = this.score + "";
        long bestScore = GamePrefs.getRecords().getLong("" + GameConstants.CODE_SEVEN, 0L);
        if ((bestScore != 0L) && (bestScore >= this.score)) {
            this.recordText = LocalizedBundle.getInstance().getString("BEST") + " " + bestScore;
        } else {
            this.recordText = LocalizedBundle.getInstance().getString("NEW_RECORD");
            SoundPlayer.play("cheer");
            GamePrefs.getRecords().putLong("" + GameConstants.CODE_SEVEN, this.score);
            GamePrefs.getRecords().flush();
        }
        WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
        game.winScreen.levelType = GameConstants.CODE_SEVEN;
        game.winScreen.headerText = LocalizedBundle.getInstance().getString("HAMSTER_MODEL");
        game.winScreen.scoreText = this.scoreText;
        game.winScreen.bestText = this.recordText;
        game.winScreen.shareText = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
        game.setScreen(game.winScreen);
    }
}

/*
 * Plays each game mode from the menu on a Device and checks its rules, its end screen and the
 * record it stores. Records go in GamePrefs.getRecords under one key per mode: "1" Classic, "3"
 * Zen, "4" Speed, "5" Relay, "6" Risk, "7" Hamster, "8" Double and "9" Harder. Tiles are found by
 * the names the game gives them, such as black1 or whiteB3, and tapped at their centre after
 * converting stage coordinates to the Device's y-up screen. Where a rule depends on time, tests
 * move a screen's public startTime back instead of waiting, since the screens measure elapsed time
 * from that field. assertResult is the common ending: it waits for WinScreen, then checks the
 * labels and the stored record.
 */
package com.lorrolix.whitetile.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.AdManager;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.util.GamePrefs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The rules of the tile modes, played from the menu on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class TileModesTest {
	/**
	 * Fresh for each test; every test opens its mode by tapping a menu cell at a fixed point.
	 */
	Device device;

	@Before
	public void start() {
		device = MainActivityTest.menu();
	}

	@After
	public void stop() {
		device.stop();
	}

	private void tap(Actor actor) {
		Vector2 v = centre(actor);
		device.tap(v.x, v.y);
	}

	/** The actor's centre in tap coordinates (y up). */
	private static Vector2 centre(Actor actor) {
		// Half the actor's size from its origin gives its middle in its own coordinates, which is
		// then carried into the stage's.
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Screen coordinates grow downward, so y is flipped against HEIGHT; a point 100 pixels
		// below the top edge becomes tap y 700. The vector returned is v itself, reused.
		return actor.getStage().stageToScreenCoordinates(v).set(v.x, Device.HEIGHT - v.y);
	}

	/** Waits for the scrolling rows to bring the actor well onto the screen, then taps it. */
	private void tapWhenShown(Actor actor) {
		// Rows scroll in from the top, so a tile is tapped only once its centre is at least 100
		// pixels below the top edge: a centre at y 750 keeps the wait going, and one at 690 ends
		// it.
		MainActivityTest.until(device, () -> centre(actor).y < Device.HEIGHT - 100);
		tap(actor);
	}

	private static Actor find(BaseScreen screen, String name) {
		// Group.findActor searches the whole tree and gives null when no actor has the name, and
		// the tap helpers then throw on that null.
		return screen.stage.getRoot().findActor(name);
	}

	private void assertResult(String mode, String score, String best, String recordKey, long record) {
		// The end screen arrives a few frames after the last move, so the checks wait for it
		// first.
		MainActivityTest.until(device, () -> device.screen() instanceof WinScreen);
		assertTrue(device.labels().toString(), device.labels().containsAll(Arrays.asList(mode, score, best)));
		// A default of -1 makes a missing record fail the check instead of passing as 0.
		assertEquals(record, GamePrefs.getRecords().getLong(recordKey, -1));
	}

	@Test
	public void classicWinSetsTheRecordAndALossShowsIt() {
		// The Classic cell of the menu.
		device.tap(120, 733);
		ClassicGameScreen classic = (ClassicGameScreen) device.screen();
		tap(classic.startButton);
		// The tiles are tapped in order without waiting; the direct cast below shows that the 49th
		// tap has already switched to WinScreen.
		for (int i = 1; i <= 49; i++) {
			tap(classic.stage.getRoot().findActor("black" + i));
		}
		WinScreen win = (WinScreen) device.screen();
		long record = GamePrefs.getRecords().getLong("1", -1);
		assertTrue(record >= 0);
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "New record!", win.scoreText)));
		// The score is a time in seconds with exactly three decimals and a trailing double-quote
		// mark, such as 12.345 followed by the quote.
		assertTrue(win.scoreText.matches("\\d+\\.\\d{3}\""));

		// Retry returns to the same ClassicGameScreen object, which must then be started again.
		tap(win.retryButton);
		assertEquals(classic, device.screen());
		tap(classic.startButton);
		// Tapping a white tile ends the round at once with a loss.
		tap(classic.stage.getRoot().findActor("white"));
		MainActivityTest.until(device, () -> device.screen() instanceof LostScreen);
		// The loss screen shows the standing best, which is the win's score text after "Best ".
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "You lost!", "Best " + win.scoreText)));
		// A loss leaves the stored record unchanged.
		assertEquals(record, GamePrefs.getRecords().getLong("1", -1));
	}

	@Test
	public void arcadeSpeedsUpEveryFiveSecondsAndEndsWhenARowScrollsOut() {
		device.tap(360, 733);
		ArcadeGameScreen arcade = (ArcadeGameScreen) device.screen();
		tap(arcade.startButton);
		float[] speeds = new float[2];
		// The round is made to look as if it began 12 s and then 200 s ago; one frame's camera
		// move then measures the scroll speed at each age.
		long[] ago = { 12000, 200000 };
		for (int i = 0; i < 2; i++) {
			arcade.startTime = System.currentTimeMillis() - ago[i];
			float y = arcade.camera.position.y;
			device.frames(1);
			speeds[i] = arcade.camera.position.y - y;
		}
		// The camera moves 11 units in one frame at 12 s of play and 19 units at 200 s.
		assertEquals(11f, speeds[0], 0.001f);
		assertEquals(19f, speeds[1], 0.001f);
		// With no tiles tapped, the round ends by itself once a row scrolls out; a score of 0
		// still counts as a new record because none was stored.
		MainActivityTest.until(device, () -> device.screen() instanceof WinScreen);
		assertTrue(device.labels().containsAll(Arrays.asList("Arcade", "0", "New record!")));
	}

	@Test
	public void zenShowsTheCountWhenTheThirtySecondsRunOut() {
		device.tap(120, 600);
		ZenScreen zen = (ZenScreen) device.screen();
		tap(zen.startButton);
		for (int i = 1; i <= 5; i++) {
			tap(find(zen, "black" + i));
		}
		// Moving the start back by the whole limit makes the next frame see the time as up.
		zen.startTime -= ZenScreen.timeLimit;
		MainActivityTest.until(device, () -> device.labels().contains("Time out!"));
		assertResult("Zen", "5", "New record!", "3", 5);
	}

	@Test
	public void speedScoresTilesPerSecondAndKeepsTheFasterRecord() {
		// A stored record of 0.5 tiles per second, which the score below beats, so New record! and
		// the overwrite are both expected.
		GamePrefs.getRecords().putFloat("4", 0.5f);
		device.tap(360, 600);
		PianoScreen speed = (PianoScreen) device.screen();
		tap(speed.startButton);
		for (int i = 1; i <= 6; i++) {
			tapWhenShown(find(speed, "black" + i));
		}
		// white0 is taken from the row group named 7, a white cell that must scroll into view
		// before it is tapped.
		Actor white = ((Group) speed.tileGroup.findActor("7")).findActor("white0");
		MainActivityTest.until(device, () -> centre(white).y < Device.HEIGHT - 100);
		// Moving the start back 3 s makes the elapsed time long and known, and tapped records it
		// just before the miss.
		speed.startTime -= 3000;
		long tapped = System.currentTimeMillis() - speed.startTime;
		tap(white);
		MainActivityTest.until(device, () -> device.screen() instanceof WinScreen);
		long seen = System.currentTimeMillis() - speed.startTime;
		String shown = ((WinScreen) device.screen()).scoreText;
		assertTrue(shown, shown.matches("\\d+\\.\\d{1,3}/s"));
		// 6 tiles over the time played, which ends after the miss's 0.8 s flash
		float perSecond = Float.parseFloat(shown.replace("/s", ""));
		// The game's elapsed time lies between tapped + 700 ms and the moment WinScreen was seen,
		// so the rate lies between 6000/seen and 6000/(tapped + 700). For example, tapped = 3100
		// ms allows at most 6000/3800 ≈ 1.579/s; the 0.001 covers the shown value's rounding.
		assertTrue(shown, perSecond > 6000f / seen - 0.001f && perSecond <= 6000f / (tapped + 700));
		assertTrue(device.labels().containsAll(Arrays.asList("Speed", shown, "New record!")));
		// The stored record equals the shown rate exactly and replaces the 0.5.
		assertEquals(perSecond, GamePrefs.getRecords().getFloat("4", 0), 0f);
	}

	@Test
	public void relayBuysTenSecondsWithFortyFiveTilesAndEndsWithout() {
		device.tap(120, 467);
		TimeAttackScreen relay = (TimeAttackScreen) device.screen();
		tap(relay.startButton);
		for (int i = 1; i <= 45; i++) {
			// Restarting the clock before each tap keeps the time budget from running out during
			// the 45 taps.
			relay.startTime = System.currentTimeMillis();
			tap(find(relay, "black" + i));
		}
		// 45 tiles fill the progress bar to the full screen width.
		MainActivityTest.until(device, () -> relay.progressBar.getWidth() == Device.WIDTH);
		// Moving time on by 10 s then uses up the first budget, and at that point the bonus
		// appears instead of the round ending.
		relay.startTime -= 10000;
		MainActivityTest.until(device, () -> relay.bonusLabel.isVisible());
		assertEquals(relay, device.screen());
		// The budget becomes 20000 ms, the bonus progress restarts from 0, and a label shows the
		// bonus as 10.000.
		assertEquals(20000, relay.timeBudget);
		assertEquals(0, relay.bonusProgress);
		assertTrue(device.labels().contains("10.000"));
		// Another 10 s uses up the extended budget, which ends the round with 45 tiles.
		relay.startTime -= 10000;
		assertResult("Relay", "45", "New record!", "5", 45);
	}

	@Test
	public void riskPropActsWhenTapped() {
		device.tap(360, 467);
		EndlessRunScreen risk = (EndlessRunScreen) device.screen();
		tap(risk.startButton);
		// The prop is expected to be showing after 19 tiles, each tapped only once it has scrolled
		// into view.
		for (int i = 1; i <= 19; i++) {
			tapWhenShown(find(risk, "black" + i));
		}
		Image prop = risk.propImage;
		assertTrue(prop.isVisible());
		// The test reads the prop's name and checks the effect for whichever kind it is.
		String kind = prop.getName();
		MainActivityTest.until(device, () -> centre(prop).y < Device.HEIGHT - 100);
		// Speed before the tap, compared with the speed after the effect.
		float speed = risk.currentSpeed;
		tap(prop);
		if (kind.equals("propBomb")) {
			// A bomb stops the round at once and ends it with the 19 tiles.
			assertFalse(risk.running);
			assertResult("Risk", "19", "New record!", "6", 19);
		} else {
			device.frames(20); // the speed changes every 10 frames
			// Slow-down lowers the speed by 0.6, and the other non-bomb prop raises it by 0.1.
			assertEquals(kind, kind.equals("propSlowDown") ? -0.6f : 0.1f, risk.currentSpeed - speed, 0.001f);
			assertTrue(risk.running);
		}
	}

	@Test
	public void hamsterScoresAPoppedTile() {
		device.tap(120, 333);
		TimeModeScreen hamster = (TimeModeScreen) device.screen();
		tap(hamster.startGrid);
		// The round starts some frames after the start tap, hence the wait.
		MainActivityTest.until(device, () -> hamster.running);
		Actor[] tile = new Actor[1];
		// Looks for a named child at full scale 1, a tile that has fully popped up. The last such
		// child in child order is kept, and the one-element array lets the lambda store it.
		MainActivityTest.until(device, () -> {
			for (Actor a : hamster.tileGroup.getChildren()) {
				if (a.getName() != null && a.getScaleX() == 1) {
					tile[0] = a;
				}
			}
			return tile[0] != null;
		});
		tap(tile[0]);
		// The score updates within frames after the tap, hence the wait.
		MainActivityTest.until(device, () -> hamster.score == 1);
		assertTrue(device.labels().contains("1"));
		// Moving the start back by the whole round time ends the round on a later frame.
		hamster.startTime -= TimeModeScreen.totalTime;
		assertResult("Hamster", "1", "New record!", "7", 1);
	}

	@Test
	public void doubleAddsTheTwoHalves() {
		device.tap(360, 333);
		ClassicModeScreen pair = (ClassicModeScreen) device.screen();
		tap(pair.startGrid);
		for (int i = 1; i <= 3; i++) {
			// Three tiles from half A and two from half B; the shown score is their sum, 3 + 2 =
			// 5.
			tapWhenShown(find(pair, "blackA" + i));
		}
		for (int i = 1; i <= 2; i++) {
			tapWhenShown(find(pair, "blackB" + i));
		}
		assertTrue(device.labels().contains("5"));
		// A white tile in half B ends the round with the score still at 5.
		tapWhenShown(find(pair, "whiteB3"));
		assertResult("Double", "5", "New record!", "8", 5);
	}

	@Test
	public void harderHasFiveColumnsAndAWhiteTileEndsIt() {
		device.tap(120, 200);
		GameScreen harder = (GameScreen) device.screen();
		TreeSet<Float> columns = new TreeSet<Float>();
		// Every tile of the first row is 96 wide; the TreeSet sorts their x positions and merges
		// duplicates.
		for (Actor tile : harder.rows.get(0).getChildren()) {
			assertEquals(96f, tile.getWidth(), 0f);
			columns.add(tile.getX());
		}
		// Five columns at steps of 96 fill the 480-pixel width exactly: 5 × 96 = 480.
		assertEquals(Arrays.asList(0f, 96f, 192f, 288f, 384f), Arrays.asList(columns.toArray()));
		tap(harder.startGrid);
		for (int i = 1; i <= 3; i++) {
			tapWhenShown(find(harder, "black" + i));
		}
		// white3 of the fourth row, reached after the three black tiles.
		tapWhenShown(harder.rows.get(3).findActor("white3"));
		// The round stops on the tap itself, before the end screen arrives.
		assertFalse(harder.running);
		assertResult("Harder", "3", "New record!", "9", 3);
	}

	@Test
	public void shareOnTheLostAndWinScreensSendsAJpegScreenshot() throws IOException {
		device.tap(120, 733);
		ClassicGameScreen classic = (ClassicGameScreen) device.screen();
		tap(classic.startButton);
		// A white tile gives an immediate loss, so the lost screen's share button can be checked.
		tap(find(classic, "white"));
		MainActivityTest.until(device, () -> device.screen() instanceof LostScreen);
		LostScreen lost = (LostScreen) device.screen();
		assertSharesAJpeg(lost.shareButton);

		tap(lost.backButton);
		MainActivityTest.until(device, () -> device.screen() instanceof MenuScreen);
		device.tap(120, 600);
		ZenScreen zen = (ZenScreen) device.screen();
		tap(zen.startButton);
		// Zen ends on a white tile with WinScreen rather than LostScreen, so both kinds of share
		// button are covered.
		tap(find(zen, "white"));
		MainActivityTest.until(device, () -> device.screen() instanceof WinScreen);
		assertSharesAJpeg(((WinScreen) device.screen()).shareButton);
	}

	@Test
	public void compressingAScreenshotThatIsNoImageWritesNoJpeg() throws IOException {
		// A temp file with the screenshot's name and extension, but holding text bytes instead of
		// an image.
		File screenshot = File.createTempFile(GameConstants.ORG_SCREEN_SHOT_NAME, GameConstants.PNG_EXTENSION);
		Files.write(screenshot.toPath(), "no image".getBytes());
		ShadowBitmapFactory.setAllowInvalidImageData(false); // the phone's decoder gives null for it
		File jpeg = new File(screenshot.getPath() + GameConstants.JPG_EXTENSION);
		// The output path is the input path plus the JPEG extension, so it would sit next to the
		// input if any were written.
		AdManager.imageCompressor.compress(screenshot.getPath(), jpeg.getPath(), GameConstants.JPEG_QUALITY);
		// No output file is created when decoding yields no bitmap.
		assertFalse(jpeg.exists());
		screenshot.delete();
	}

	private void assertSharesAJpeg(Actor shareButton) throws IOException {
		// shareJpeg gives back the share recorded after the tap, so its text can be checked.
		String shared = MainActivityTest.shareJpeg(device, () -> tap(shareButton));
		assertTrue(shared, shared.contains("text=I am playing White Tile, come and beat my score!"));
	}
}

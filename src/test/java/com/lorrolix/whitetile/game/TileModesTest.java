package com.lorrolix.whitetile.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.util.GamePrefs;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The rules of the tile modes, played from the menu on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class TileModesTest {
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
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(v);
		device.tap(v.x, Device.HEIGHT - v.y);
	}

	@Test
	public void classicWinSetsTheRecordAndALossShowsIt() {
		device.tap(120, 733);
		ClassicGameScreen classic = (ClassicGameScreen) device.screen();
		tap(classic.startButton);
		for (int i = 1; i <= 49; i++) {
			tap(classic.stage.getRoot().findActor("black" + i));
		}
		WinScreen win = (WinScreen) device.screen();
		long record = GamePrefs.getRecords().getLong("1", -1);
		assertTrue(record >= 0);
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "New record!", win.scoreText)));
		assertTrue(win.scoreText.matches("\\d+\\.\\d{3}\""));

		tap(win.retryButton);
		assertEquals(classic, device.screen());
		tap(classic.startButton);
		tap(classic.stage.getRoot().findActor("white"));
		MainActivityTest.until(device, () -> device.screen() instanceof LostScreen);
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "You lost!", "Best " + win.scoreText)));
		assertEquals(record, GamePrefs.getRecords().getLong("1", -1));
	}

	@Test
	public void arcadeSpeedsUpEveryFiveSecondsAndEndsWhenARowScrollsOut() {
		device.tap(360, 733);
		ArcadeGameScreen arcade = (ArcadeGameScreen) device.screen();
		tap(arcade.startButton);
		float[] speeds = new float[2];
		long[] ago = { 12000, 200000 };
		for (int i = 0; i < 2; i++) {
			arcade.startTime = System.currentTimeMillis() - ago[i];
			float y = arcade.camera.position.y;
			device.frames(1);
			speeds[i] = arcade.camera.position.y - y;
		}
		assertEquals(11f, speeds[0], 0.001f);
		assertEquals(19f, speeds[1], 0.001f);
		MainActivityTest.until(device, () -> device.screen() instanceof WinScreen);
		assertTrue(device.labels().containsAll(Arrays.asList("Arcade", "0", "New record!")));
	}
}

package com.lorrolix.whitetile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.lorrolix.whitetile.game.MenuScreen;
import com.lorrolix.whitetile.util.GamePrefs;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The program's start and the main menu, played on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class MainActivityTest {
	Device device;

	/** Starts the program and plays frames until the main menu shows. */
	public static Device menu() {
		Device device = Device.start();
		until(device, () -> device.screen() instanceof MenuScreen);
		return device;
	}

	/** Plays frames until the condition holds; fails after 20 s. */
	public static void until(Device device, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out on " + device.screen(), System.currentTimeMillis() < end);
			device.frames(1);
		}
	}

	static WhiteTileGame game() {
		return (WhiteTileGame) com.lorrolix.common.utils.GameHolder.getGame();
	}

	@After
	public void stop() {
		device.stop();
	}

	@Test
	public void startShowsTheLogoThenTheMenu() {
		device = Device.start();
		assertEquals(game().mainScreen, device.screen());
		until(device, () -> device.screen() instanceof MenuScreen);
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "Arcade", "Zen", "Speed", "Relay", "Risk",
				"Hamster", "Double", "Harder", "...", "More")));
	}

	@Test
	public void crushCellOpensTheMatch3WelcomeScreen() {
		device = menu();
		device.tap(360, 200);
		assertEquals(game().bmobLoadingScreen, device.screen());
		Screen welcome = game().bmobMenuScreen;
		until(device, () -> device.screen() == welcome);
	}

	@Test
	public void soundCellCyclesPianoOffTick() {
		device = menu();
		device.tap(360, 67); // MORE
		assertTrue(device.labels().contains("Sound: piano"));
		String[] labels = { "Sound: off", "Sound: tick", "Sound: piano" };
		int[] stored = { 0, 1, 2 };
		for (int i = 0; i < 3; i++) {
			device.tap(120, 500);
			assertTrue(device.labels().toString(), device.labels().contains(labels[i]));
			assertEquals(stored[i], GamePrefs.getPreferences().getInteger("soundOn", -1));
		}
		device.tap(120, 700); // BACK
		assertTrue(device.labels().contains("Classic"));
	}
}

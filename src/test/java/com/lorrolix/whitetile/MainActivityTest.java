/*
 * Starts the program on the Device and checks its first screens, the logo and the main menu. It
 * also holds helpers the other screen tests share: menu reaches the main menu, until plays frames
 * while waiting, and shares and shareJpeg read the share log captured by ShadowLog and check the
 * file a share received. Every test stops its Device afterwards.
 */
package com.lorrolix.whitetile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.lorrolix.whitetile.game.MenuScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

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
		// Each round plays one frame, so changes that happen over frames can progress; on timeout
		// the failure names the screen shown at that moment.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out on " + device.screen(), System.currentTimeMillis() < end);
			device.frames(1);
		}
	}

	/** The parameters of each share that reached the share stand-in, as ShareContentCallback logs them. */
	public static List<String> shares() {
		// Only messages logged under ShareUtil that start with "share success" count, kept in log
		// order.
		return ShadowLog.getLogsForTag("ShareUtil").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith("share success")).collect(Collectors.toList());
	}

	/** Taps for a share; the share stand-in must get a JPEG file (deleted after). Returns the share's parameters. */
	public static String shareJpeg(Device device, Runnable tap) throws IOException {
		// Counting before the tap lets the new share be picked by index even when earlier shares
		// were logged.
		int before = shares().size();
		tap.run();
		until(device, () -> shares().size() > before);
		String shared = shares().get(before);
		// The image path runs up to the next comma or closing brace in the logged parameters.
		Matcher path = Pattern.compile("imagePath=([^,}]+)").matcher(shared);
		assertTrue(shared, path.find());
		byte[] image = Files.readAllBytes(Paths.get(path.group(1)));
		// The length check keeps both index reads in range.
		assertTrue(image.length > 2 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8);
		Files.delete(Paths.get(path.group(1)));
		// The matching PNG, named by swapping screenShot for orgScreenShot and .jpg for .png, is
		// removed if present.
		Files.deleteIfExists(Paths.get(path.group(1).replace("screenShot", "orgScreenShot").replace(".jpg", ".png")));
		return shared;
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
		// No frame has been played yet, so the loading screen is still current.
		assertEquals(game().loadingScreen, device.screen());
		until(device, () -> device.screen() instanceof MenuScreen);
		assertTrue(device.labels().containsAll(Arrays.asList("Classic", "Arcade", "Zen", "Speed", "Relay", "Risk",
				"Hamster", "Double", "Harder", "...", "More")));
	}

	@Test
	public void backOnTheLogoEndsTheProgram() {
		device = Device.start();
		device.back();
		// Back on the logo finishes the activity without leaving the loading screen.
		until(device, () -> device.app.isFinishing());
		assertEquals(game().loadingScreen, device.screen());
	}

	@Test
	public void crushCellOpensTheMatch3WelcomeScreen() {
		device = menu();
		device.tap(360, 200);
		// The tap switches to the loading screen at once, and the welcome screen follows after
		// more frames.
		assertEquals(game().bmobLoadingScreen, device.screen());
		Screen welcome = game().bmobMenuScreen;
		until(device, () -> device.screen() == welcome);
	}
}

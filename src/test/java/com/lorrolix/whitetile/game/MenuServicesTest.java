/*
 * Drives the menu through the Device and then checks the results: started intents read back from
 * Robolectric, settings read from the game's preferences, and rows served by the device's
 * in-memory backend. Input is taps at fixed points of the 480x800 screen, with y measured up, and
 * BACK presses. Every test gets a new Device in start, which already shows the menu. That first
 * MenuScreen is kept so later steps can check that the program came back to the same object. The
 * recommended-game tests must seed the backend with recommend before calling
 * fetchRecommendedGames, because the fetch happens when the dialog first opens.
 */
package com.lorrolix.whitetile.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.jellysplash.bmobtest.ScreensTest;
import com.lorrolix.socialize.BackendTestSupport;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.WhiteTileGame;
import com.lorrolix.whitetile.util.GamePrefs;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The menu's settings page, its exit dialog and the phone services behind them, on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class MenuServicesTest {
	/**
	 * A new Device per test starts its own backend server, so rows never carry over from another
	 * test.
	 */
	Device device;
	/**
	 * The screen shown right after start; tests compare device.screen() against it to prove BACK
	 * returned to this very object rather than a new one.
	 */
	MenuScreen menu;

	@Before
	public void start() {
		device = MainActivityTest.menu();
		menu = (MenuScreen) device.screen();
	}

	@After
	public void stop() {
		device.stop();
	}

	private static Intent started() {
		// Robolectric hands out started intents one at a time, oldest first, so each call reads
		// the next start and gives null once none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A RecommendGame row online (state 1) with its pictures at url. */
	private String recommend(String packageName, String url) {
		RecommendGame game = new RecommendGame();
		game.setState(1);
		game.setPackageName(packageName);
		game.setIconUrl(url);
		game.setImageUrl(url);
		// The backend's objectId is returned because the client caches each fetched game under its
		// objectId, as the expected key set in the cache test shows.
		return device.backend.insert("RecommendGame", BackendTestSupport.row(game));
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// The shadow package manager then reports this package as installed, which is what makes
		// the recommendation code leave that game out.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** BACK on the menu opens the exit dialog, whose first opening fetches the recommended games. */
	private void fetchRecommendedGames() {
		device.back();
		// LAST_TIME is read with a default of 0 and turns positive once a fetch has finished, so
		// waiting on it keeps later BACK presses from racing the backend reply.
		MainActivityTest.until(device, () -> Gdx.app.getPreferences("recommend_game").getLong("LAST_TIME", 0) > 0);
	}

	@Test
	public void rateOpensTheRatePageAndShareSendsTheAppText() {
		// Points are on the 480x800 screen with y counted up from the bottom, so y 67 is near the
		// bottom edge.
		device.tap(360, 67); // MORE
		device.tap(360, 300); // RATE
		Intent rate = started();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://example.com/whitetile/rate", rate.getDataString());

		device.tap(120, 100); // SHARE
		// The share is recorded a frame after the tap, so one frame is played before reading the
		// first recorded share.
		device.frames(1);
		String shared = MainActivityTest.shares().get(0);
		assertTrue(shared, shared.contains("text=I am playing White Tile, come and beat my score!"));
		assertTrue(shared, shared.contains("imageUrl=https://example.com/whitetile.png"));
		// No imagePath means this page shares the remote picture by address rather than a
		// screenshot file.
		assertFalse(shared, shared.contains("imagePath"));
	}

	@Test
	public void soundCellCyclesPianoOffTick() {
		device.tap(360, 67); // MORE
		assertTrue(device.labels().contains("Sound: piano"));
		String[] labels = { "Sound: off", "Sound: tick", "Sound: piano" };
		// Starting from piano (2), three taps walk through off, tick and piano, storing 0, 1 and
		// 2; after the third tap the cell is back where it began, which proves the cycle wraps.
		int[] stored = { 0, 1, 2 };
		for (int i = 0; i < 3; i++) {
			device.tap(120, 500);
			assertTrue(device.labels().toString(), device.labels().contains(labels[i]));
			// A default of -1 tells a missing key apart from the 0 stored for off.
			assertEquals(stored[i], GamePrefs.getPreferences().getInteger("soundOn", -1));
			// The menu's field must match the stored value, so each tap changes both the
			// preference and the in-memory setting.
			assertEquals(stored[i], menu.soundSetting);
		}
		device.tap(120, 700); // BACK
		// Classic labels a mode on the main menu page, so seeing it means BACK left the settings
		// page.
		assertTrue(device.labels().contains("Classic"));
	}

	@Test
	public void guideCellTogglesItsLabelAndTheStoredSetting() {
		device.tap(360, 67);
		assertTrue(device.labels().contains("Guide: on"));
		device.tap(360, 500);
		assertTrue(device.labels().contains("Guide: off"));
		// Off is stored as 0 and on as 1.
		assertEquals(0, GamePrefs.getPreferences().getInteger("guideOn", -1));
		device.tap(360, 500);
		assertTrue(device.labels().contains("Guide: on"));
		assertEquals(1, GamePrefs.getPreferences().getInteger("guideOn", -1));
	}

	@Test
	public void aboutOpensItsPageWhoseTapOpensTheUrlAndBackReturns() {
		device.tap(360, 67);
		device.tap(360, 100); // ABOUT
		assertTrue(device.screen() instanceof AboutScreen);
		assertTrue(device.labels().contains("Tap to visit us"));
		// A tap at (240, 200) on the about page opens the link; the next started intent carries
		// its address.
		device.tap(240, 200);
		assertEquals("https://example.com/weibo", started().getDataString());
		device.back();
		// The same MenuScreen object is shown again, not a newly built one.
		assertEquals(menu, device.screen());
		assertTrue(device.labels().contains("Classic"));
	}

	@Test
	public void exitDialogShowsTheRecommendedGameBeforeItsPictureAndOkEndsTheProgram() throws Exception {
		// A listening socket that is never accepted: the picture request connects but never gets
		// an answer, so the dialog stays in the state where the game is listed but its picture has
		// not arrived. Port 0 lets the system pick a free port.
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		recommend("com.example.other", "http://127.0.0.1:" + silent.getLocalPort() + "/game.png");
		fetchRecommendedGames();
		device.back();
		// The RemoteImage sits among the stage's actors even though its download cannot finish.
		assertNotNull(ScreensTest.find(menu.stage.getRoot(), RemoteImage.class));
		device.frames(30);
		// OK at (180, 208) must still work while the picture download is pending.
		device.tap(180, 208); // OK
		// isFinishing turns true once the activity's finish has been called, which is how ending
		// the program shows on the device.
		MainActivityTest.until(device, () -> device.app.isFinishing());
		// Closed only after OK, so the pending request stays unanswered for the whole dialog
		// check.
		silent.close();
	}

	@Test
	public void feedbackCellOpensTheMailComposer() {
		device.tap(120, 67); // ...
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("White Tile", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void loginOfflineShowsTheNetworkErrorInsteadOfSigningIn() {
		// With no active network, the connectivity check reports the phone as offline.
		shadowOf(device.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		device.tap(360, 200); // crush
		// The switch to the online menu can take several frames, hence the wait instead of a
		// direct check.
		MainActivityTest.until(device, () -> device.screen() == game.bmobMenuScreen);
		device.tap(240, 180); // LOGIN
		// The error label is checked right after the tap's frames, with no wait.
		assertTrue(device.labels().contains("Please connect to the network."));
		device.waitMs(500);
		// Half a second later the program is still on the same screen and no session exists, so
		// the offline path never starts a login.
		assertEquals(game.bmobMenuScreen, device.screen());
		assertFalse(SocializeContext.session.isLoggedIn());
	}

	@Test
	public void installedRecommendedGamesAreLeftOutOfTheCacheAndTheDialog() throws Exception {
		install("com.example.installed");
		// The server only handles paths under /1/, so this address answers 404 and neither game's
		// picture can load; the cache must still be written.
		String missing = device.backend.baseUrl() + "/none.png";
		recommend("com.example.installed", missing);
		String other = recommend("com.example.other", missing);
		fetchRecommendedGames();
		// Only LAST_TIME and the objectId of the uninstalled game end up in the cache: the
		// installed game is dropped before caching.
		assertEquals(new HashSet<>(Arrays.asList("LAST_TIME", other)),
				Gdx.app.getPreferences("recommend_game").get().keySet());

		// Installing the other game after it was cached checks that the dialog filters installed
		// games again when it is shown, not only when caching.
		install("com.example.other");
		device.back();
		// No RemoteImage means the dialog offered no game at all.
		assertNull(ScreensTest.find(menu.stage.getRoot(), RemoteImage.class));
	}
}

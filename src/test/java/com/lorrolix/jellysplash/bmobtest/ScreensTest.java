/*
 * Plays the match-3 screens of WhiteTileGame through Device taps, back presses and frames, with a
 * BackendServer reached through device.backend for the rows the game reads or writes. welcome,
 * map, login and play are chained helpers: they bring the game to the menu, the level map, a
 * signed-in map or a given level, each waiting with until for the expected screen. rows reads a
 * table's stored JSON rows from the server by reflection, and find searches an actor tree for the
 * first actor of a type.
 */
package com.lorrolix.jellysplash.bmobtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.gson.JsonObject;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.ui.recommend.GameDialog;
import com.lorrolix.common.ui.recommend.RateDialog;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.component.LevelHeadComponent;
import com.lorrolix.jellysplash.component.LevelPassComponent;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.socialize.BackendTestSupport;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.WhiteTileGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.Device;
import standin.ShadowAndroidGraphics;

/** The match-3 game's screens, played on the device stand-in against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class ScreensTest {
	Device device;
	WhiteTileGame game;

	@After
	public void stop() {
		// The ShareSDK stand-in keeps its sign-in across tests: sign out through the program.
		if (SocializeContext.session.isLoggedIn()) {
			SocializeContext.session.logout();
			device.frames(1);
		}
		device.stop();
	}

	/** Starts the program and taps the crush cell: the loading screen, then the welcome menu. */
	void welcome() {
		// Reuses a Device the test has already started; the recommended-game test starts its own
		// so it can seed the backend first.
		if (device == null) {
			device = MainActivityTest.menu();
		}
		game = (WhiteTileGame) GameHolder.getGame();
		device.tap(360, 200);
		until(() -> device.screen() == game.bmobMenuScreen);
	}

	void until(BooleanSupplier condition) {
		MainActivityTest.until(device, condition);
	}

	/** Welcome menu, then quick start to the level map. */
	LevelMapScreen map() {
		welcome();
		device.tap(240, 110);
		until(() -> device.screen() == game.levelMapScreen);
		return game.levelMapScreen;
	}

	void login() {
		welcome();
		// Unlike map, this tap signs in before levelMapScreen opens; the login test checks the
		// session afterwards.
		device.tap(240, 180);
		until(() -> device.screen() == game.levelMapScreen);
	}

	GameScreen play(int level) {
		welcome();
		// The level is set before setScreen, and one frame is played so the screen has rendered
		// once before the test reads its fields.
		game.bmobGameScreen.setLevel(level);
		game.setScreen(game.bmobGameScreen);
		device.frames(1);
		return game.bmobGameScreen;
	}

	@SuppressWarnings("unchecked")
	List<JsonObject> rows(String table) {
		try {
			// The server's private tables map, from table name to rows, is read by reflection and
			// copied inside synchronized (b); a table with no rows gives an empty list.
			Field f = BackendServer.class.getDeclaredField("tables");
			f.setAccessible(true);
			BackendServer b = device.backend;
			synchronized (b) {
				return new ArrayList<JsonObject>(((Map<String, List<JsonObject>>) f.get(b)).getOrDefault(table, new ArrayList<JsonObject>()));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Builds a SocializeUser row with a display name, a passed level and a score for the
	 * leaderboard tests.
	 */
	static JsonObject user(String name, int passLevel, int score) {
		JsonObject user = new JsonObject();
		user.addProperty("displayName", name);
		user.addProperty("passLevel", passLevel);
		user.addProperty("score", score);
		return user;
	}

	/**
	 * Depth first, parent before children: returns the actor itself if it matches, otherwise the
	 * first match among its children in order, otherwise null.
	 */
	public static <T> T find(Actor actor, Class<T> type) {
		if (type.isInstance(actor)) {
			return type.cast(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void firstLoadGivesTwoOfEachPropAndThousandCoins() {
		welcome();
		// A first start must give 1000 coins and 2 of every MagicPropType, read from the setting
		// preferences.
		assertEquals(1000, GameHelper.getCoins());
		for (MagicPropType type : MagicPropType.values()) {
			assertEquals(2, PreferencesHelper.readInt(GameHelper.getSettingPreferences(), type.getCode()));
		}
	}

	@Test
	public void quickStartOpensTheMapAndBackLeadsHome() {
		map();
		Texture background = ((TextureRegionDrawable) ((Image) game.bmobMenuScreen.stage.getActors().first()).getDrawable())
				.getRegion().getTexture();
		device.back();
		assertEquals(game.bmobMenuScreen, device.screen());
		assertEquals(0, background.getTextureObjectHandle()); // the welcome built again released its old background
		// A second back from the welcome menu leads to game.menuScreen.
		device.back();
		assertEquals(game.menuScreen, device.screen());
	}

	@Test
	public void loginSignsInAndOpensTheMapThenTheMenuOffersPlay() {
		login();
		assertTrue(SocializeContext.session.isLoggedIn());
		device.back();
		// After sign-in the welcome menu offers playButton and no loginButton; getStage is null
		// for a button that is not on the stage.
		assertNotNull(game.bmobMenuScreen.playButton.getStage());
		assertEquals(null, game.bmobMenuScreen.loginButton.getStage());
	}

	@Test
	public void levelHeadOpensTheStartWindowWhosePlayStartsTheLevel() {
		LevelMapScreen map = map();
		// The tap must open a LevelPassComponent on the map stage, and the next tap must switch to
		// bmobGameScreen at level 1.
		device.tap(341, 150);
		assertNotNull(find(map.stage.getRoot(), LevelPassComponent.class));
		device.tap(240, 305);
		assertEquals(game.bmobGameScreen, device.screen());
		assertEquals(1, game.bmobGameScreen.level);
	}

	@Test
	public void passedLevelHeadShowsItsStars() {
		welcome();
		// Writes level 1's entry straight into the data preferences before the map is shown; the
		// first level head must then hold an Image drawn from the levelStar2 texture.
		GameHelper.getDataPreferences().putString("1", "5000|2").flush();
		LevelMapScreen map = game.levelMapScreen;
		game.setScreen(map);
		Object star = UiFactory.findRegion("levelStar2").getTexture();
		boolean shown = false;
		for (Actor a : ((LevelHeadComponent) map.levelHeads.get(0)).getChildren()) {
			// |= keeps shown true once any child matches.
			shown |= a instanceof Image && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == star;
		}
		assertTrue(shown);
	}

	@Test
	public void releaseBelowTheMapBottomKeepsTheCamera() {
		LevelMapScreen map = map();
		// Feeds touchDown at y 600 and touchUp at y 100 directly to a new LevelInputProcessor;
		// after 300 ms the camera must still be at y 400.
		LevelInputProcessor input = new LevelInputProcessor(map);
		input.touchDown(240, 600, 0, 0);
		input.touchUp(240, 100, 0, 0);
		device.waitMs(300);
		assertEquals(400, map.camera.position.y, 0.01);
	}

	@Test
	public void successSavesTheBestScoreAndCoinsThenNextPlaysOn() {
		GameScreen screen = play(1);
		// A score of 5000 must save 5000 as the best and raise coins from 1000 to 1100; a later
		// 3000 keeps the best at 5000 and adds 20 coins, giving 1120.
		screen.gameState.setCurrScore(5000);
		screen.onBoardResult(true, screen.gameState);
		assertTrue(screen.successDialog.isVisible());
		assertEquals(5000, GameHelper.getLevelScore(1));
		assertEquals(1100, GameHelper.getCoins());
		screen.gameState.setCurrScore(3000);
		screen.onBoardResult(true, screen.gameState);
		assertEquals(5000, GameHelper.getLevelScore(1));
		assertEquals(1120, GameHelper.getCoins());
		// After a 300 ms wait, the tap at (330, 250) must keep bmobGameScreen and move it on to
		// level 2.
		device.waitMs(300);
		device.tap(330, 250);
		assertEquals(game.bmobGameScreen, device.screen());
		assertEquals(2, screen.level);
	}

	@Test
	public void levelStartShowsTheGoalsThenStartsTheTimerAndOffersRating() {
		GameScreen screen = play(10);
		// Waits until a RateDialog is in the screen's stage; by then timer must be set and
		// pauseState must be 1.
		until(() -> find(screen.stage.getRoot(), RateDialog.class) != null);
		assertNotNull(screen.timer);
		assertEquals(1, screen.pauseState);
	}

	@Test
	public void failureRetryReplaysTheLevel() {
		GameScreen screen = play(4);
		screen.onBoardResult(false, screen.gameState);
		assertTrue(screen.failureDialog.isVisible());
		// Retry must replay the same level 4 on a new stage object.
		Object before = screen.stage;
		device.waitMs(300);
		device.tap(240, 330);
		assertEquals(4, screen.level);
		assertTrue(before != screen.stage);
	}

	@Test
	public void backPausesAndResumesAndMenuLeavesForTheMap() {
		GameScreen screen = play(3);
		// The first back shows the pause dialog, the second hides it, the third shows it again,
		// and the tap at (330, 270) leaves for the map.
		device.back();
		assertTrue(screen.pauseDialog.isVisible());
		device.back();
		assertEquals(false, screen.pauseDialog.isVisible());
		device.back();
		device.tap(330, 270);
		assertEquals(game.levelMapScreen, device.screen());
	}

	@Test
	public void leaderboardLoadsPagesFromTheBackendUntilEmpty() throws Exception {
		LevelMapScreen map = map();
		// With 25 users, the first page must fill 20 rows, the next tap loads the remaining 5, and
		// the third tap finds an empty page.
		for (int i = 0; i < 25; i++) {
			device.backend.insert("SocializeUser", user("p" + i, i, 100 * i));
		}
		device.tap(435, 45);
		LeaderboardScreen board = game.leaderboardScreen;
		assertEquals(board, device.screen());
		until(() -> board.rankTable.getRows() == 20);
		device.tap(240, 35);
		until(() -> board.rankTable.getRows() == 25);
		device.tap(240, 35); // an empty page: the page advances and the icon hides
		until(() -> board.page == 4 && !board.loadingIcon.isVisible());
		assertEquals(25, board.rankTable.getRows());
	}

	@Test
	public void messagesGroupUnreadMessagesBySender() throws Exception {
		login();
		// Three messages with state 0 are sent to the signed-in user, two from u1 and one from u2;
		// they must give two rows with counts 2 and 1.
		String me = SocializeContext.storage.loadCurrentUser().getObjectId();
		for (String sender : new String[] { "u1", "u1", "u2" }) {
			JsonObject msg = new JsonObject();
			msg.addProperty("sender", sender);
			msg.addProperty("receiver", me);
			msg.addProperty("content", "hi");
			msg.addProperty("state", 0);
			device.backend.insert("ChatMessage", msg);
		}
		device.tap(45, 750);
		MessagesPanel panel = game.messagesPanel;
		assertEquals(panel, device.screen());
		until(() -> panel.messageTable.getRows() == 2);
		HashSet<Integer> counts = new HashSet<Integer>();
		for (Actor row : panel.messageTable.getChildren()) {
			counts.add(((ChatMessageRow) row).entry.unreadCount);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 1)), counts);
	}

	@Test
	public void backendTestLabelSavesAChatMessageAndOffCloses() throws Exception {
		welcome();
		game.setScreen(game.bmobTestScreen);
		device.frames(1);
		device.tap(110, 565);
		// The tap must store a ChatMessage on the server, so until polls rows until it appears,
		// and its sender must be abc.
		until(() -> !rows("ChatMessage").isEmpty());
		assertEquals("abc", rows("ChatMessage").get(0).get("sender").getAsString());
		device.tap(444, 744);
		assertEquals(game.bmobMenuScreen, device.screen());
	}

	@Test
	public void rateOpensTheRatePageAndShareSendsAJpegOfTheScreen() throws Exception {
		welcome();
		device.tap(40, 40);
		// The rate tap must start an activity whose data is the rate page URL; shareJpeg then
		// checks what the share tap sends.
		assertEquals("https://example.com/petcrush/rate", shadowOf(device.app).getNextStartedActivity().getDataString());
		MainActivityTest.shareJpeg(device, () -> device.tap(120, 40));
	}

	@Test
	public void recommendedGameIconOpensItsDialogWhoseDownloadOpensTheStoreAndCloseFreesIt() throws Exception {
		// Device is started here so the RecommendGame row is on the server before welcome, which
		// reuses this Device.
		device = MainActivityTest.menu();
		RecommendGame rec = new RecommendGame();
		rec.setImageUrl(device.backend.baseUrl() + "/1/image.png");
		rec.setIconUrl(device.backend.baseUrl() + "/1/icon.png");
		rec.setEnDownloadUrl("https://example.com/other");
		rec.setState(1);
		rec.setPackageName("com.example.other");
		device.backend.insert("RecommendGame", BackendTestSupport.row(rec));
		welcome();
		// The recommend_game preferences gain LAST_TIME once the game has fetched recommendations.
		until(() -> Gdx.app.getPreferences("recommend_game").contains("LAST_TIME"));
		device.tap(240, 110);
		until(() -> device.screen() == game.levelMapScreen);
		device.back();
		device.tap(440, 760);
		GameDialog dialog = find(game.bmobMenuScreen.stage.getRoot(), GameDialog.class);
		assertNotNull(dialog);
		device.tap(240, 208);
		assertEquals("https://example.com/other", shadowOf(device.app).getNextStartedActivity().getDataString());
		// The dialog's second child image is kept to check that closing the dialog disposes its
		// texture, leaving the handle at 0.
		Texture frame = ((TextureRegionDrawable) ((Image) dialog.getChildren().get(1)).getDrawable()).getRegion().getTexture();
		device.tap(386, 610); // close
		assertNull(find(game.bmobMenuScreen.stage.getRoot(), GameDialog.class));
		assertEquals(0, frame.getTextureObjectHandle());
	}

	@Test
	public void settingsLogoutLeavesForAWelcomeOfferingLoginAndQuickStart() {
		login();
		// Opens settings and taps log out; the welcome menu must then offer login and quick start
		// again, with the session signed out.
		device.tap(45, 45);
		device.tap(240, 260);
		assertEquals(game.bmobMenuScreen, device.screen());
		assertNotNull(game.bmobMenuScreen.loginButton.getStage());
		assertNotNull(game.bmobMenuScreen.quickStartButton.getStage());
		assertNull(game.bmobMenuScreen.playButton.getStage());
		assertFalse(SocializeContext.session.isLoggedIn());
	}

	@Test
	public void leaderboardProfileShowsTheBackendsLevelScoreAndRankAndARowOpensAChat() throws Exception {
		login();
		// The signed-in user is the only SocializeUser row. Changing its JsonObject changes the
		// server's row, since rows copies the list but not the objects in it.
		JsonObject me = rows("SocializeUser").get(0);
		me.addProperty("passLevel", 5);
		me.addProperty("score", 500);
		device.backend.insert("SocializeUser", user("top", 9, 100));
		device.backend.insert("SocializeUser", user("p", 5, 900));
		device.backend.insert("SocializeUser", user("low", 5, 300));
		device.tap(435, 45);
		device.tap(445, 767);
		// The expected "Rank: 3" fits ordering by passLevel and then score: top (9) and p (5, 900)
		// come first, low (5, 300) comes after.
		until(() -> device.labels().containsAll(Arrays.asList("Level: 5", "Score: 500", "Rank: 3")));
		device.tap(396, 596);
		LeaderboardScreen board = game.leaderboardScreen;
		// All four users are listed; a tap on the first row must open a chat where "top" appears
		// twice among the labels.
		until(() -> board.rankTable.getRows() == 4);
		Vector2 top = board.rankTable.getChildren().first().localToStageCoordinates(new Vector2(240, 27));
		device.tap(top.x, top.y);
		assertEquals(2, Collections.frequency(device.labels(), "top"));
	}

	@Test
	public void wonLevelReachesTheBackendAndABetterReplayUpdatesItsRow() {
		login();
		device.tap(341, 150);
		device.tap(240, 305);
		GameScreen screen = game.bmobGameScreen;
		screen.gameState.setCurrScore(5000);
		screen.onBoardResult(true, screen.gameState);
		// The win must create a single LevelData row whose objectId matches the one stored locally
		// for level 1; a better replay of 7000 must update that row instead of adding another.
		until(() -> rows("LevelData").size() == 1
				&& rows("LevelData").get(0).get("objectId").getAsString().equals(SocializeContext.storage.loadLevelData(1).getObjectId()));
		assertEquals(5000, rows("LevelData").get(0).get("score").getAsInt());
		screen.gameState.setCurrScore(7000);
		screen.onBoardResult(true, screen.gameState);
		until(() -> rows("LevelData").get(0).get("score").getAsInt() == 7000);
		assertEquals(1, rows("LevelData").size());
	}
}

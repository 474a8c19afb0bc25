/*
 * Exercises BmobHelper's calls against a BackendServer started fresh for each test. The tests
 * cover registration and lookup, rank pages and rank positions, a batched level save with user
 * totals, chat queries and read marks, failure reporting, and the recommended-game cache. Rows are
 * either sent through BmobHelper or inserted straight into the server with row, and each call is
 * made blocking by await.
 */
package com.lorrolix.socialize.bmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.utils.RecommendGameUtil;
import com.lorrolix.socialize.BackendTestSupport;
import com.lorrolix.socialize.LevelRecord;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BmobHelper's calls against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BmobHelperTest extends BackendTestSupport {

	/**
	 * Display names are "Player " plus the channel user id, which the register and batch tests
	 * check.
	 */
	private static SocializeUser user(String channalUserId, int passLevel, int score) {
		SocializeUser user = new SocializeUser();
		user.setChannalUserId(channalUserId);
		user.setDisplayName("Player " + channalUserId);
		user.setPassLevel(passLevel);
		user.setScore(score);
		return user;
	}

	@Test
	public void registeredUserIsFoundByChannelUserId() {
		BmobResult saved = await(cb -> BmobHelper.register(user("fb 42", 0, 0), cb));
		assertTrue(saved.success);

		BmobResult found = await(cb -> BmobHelper.getBmobUserByChannalUserId("fb 42", cb));
		assertTrue(found.success);
		// A successful register returns the new object id as data, and the lookup must give the
		// same id back.
		assertEquals(saved.data, ((SocializeUser) found.data).getObjectId());
		assertEquals("Player fb 42", ((SocializeUser) found.data).getDisplayName());
		// An id that was never registered makes the lookup fail rather than succeed with nothing.
		assertFalse(await(cb -> BmobHelper.getBmobUserByChannalUserId("fb 43", cb)).success);
	}

	@Test
	public void rankPositionAgreesWithTopRankPages() {
		// Each pair is pass level and score, and the id joins both: {5, 900} gives c5900.
		int[][] levelAndScore = {{3, 100}, {5, 10}, {5, 900}, {2, 5000}, {4, 300}};
		for (int[] u : levelAndScore) {
			server.insert("SocializeUser", row(user("c" + u[0] + u[1], u[0], u[1])));
		}
		List<SocializeUser> board = new ArrayList<SocializeUser>();
		// Two pages of three: page 1 holds the first three users and page 2 the last two of the
		// five.
		board.addAll((List<SocializeUser>) await(cb -> BmobHelper.getUserTopRank(1, 3, cb)).data);
		board.addAll((List<SocializeUser>) await(cb -> BmobHelper.getUserTopRank(2, 3, cb)).data);

		List<String> order = new ArrayList<String>();
		for (SocializeUser u : board) {
			order.add(u.getPassLevel() + "/" + u.getScore());
			BmobResult rank = await(cb -> BmobHelper.getUserRankPosition(u.getPassLevel(), u.getScore(), cb));
			// Each user's rank position must equal its 1-based place in the joined pages, so the
			// rank query and the pages sort alike.
			assertEquals(u.getChannalUserId(), order.size(), (int) (Integer) rank.data);
		}
		// Users rank by pass level first, then by score, so 2/5000 comes last despite the highest
		// score.
		assertEquals(Arrays.asList("5/900", "5/10", "4/300", "3/100", "2/5000"), order);
	}

	@Test
	public void levelDataAreSavedInOneBatchWithTheUserTotals() {
		// insert returns the new row's object id.
		String uid = server.insert("SocializeUser", row(user("c1", 0, 0)));
		List<LevelRecord> levels = Arrays.<LevelRecord>asList(level(uid, 2, 800, 2), level(uid, 1, 1200, 3));
		SocializeUser totals = new SocializeUser();
		totals.setObjectId(uid);
		totals.setPassLevel(2);
		totals.setScore(2000);

		BmobResult saved = await(cb -> BmobHelper.saveLevelDatasAndUpdateUserInfo(levels, totals, cb));
		assertTrue(saved.success);
		List<String> ids = (List<String>) saved.data;
		List<LevelData> stored = (List<LevelData>) await(cb -> BmobHelper.getUserAllLevelData(uid, cb)).data;
		// The ids come back in saving order (level 2, then level 1), but the stored rows come back
		// with level 1 first, so the lists are compared crosswise.
		assertEquals(Arrays.asList(ids.get(1), ids.get(0)),
				Arrays.asList(stored.get(0).getObjectId(), stored.get(1).getObjectId()));
		assertEquals(1200, (int) stored.get(0).getScore());
		SocializeUser updated = (SocializeUser) await(cb -> BmobHelper.getBmobUser(uid, cb)).data;
		// The totals replace pass level and score, while displayName, which was not sent, keeps
		// its stored value.
		assertEquals("Player c1 2 2000", updated.getDisplayName() + " " + updated.getPassLevel() + " " + updated.getScore());
	}

	private static ChatMessage message(String sender, String receiver, String content) {
		ChatMessage message = new ChatMessage();
		message.setSender(sender);
		message.setReceiver(receiver);
		message.setContent(content);
		// State 0 marks each message unread.
		message.setState(0);
		message.setType(0);
		return message;
	}

	private static List<String> contents(BmobResult result) {
		List<String> contents = new ArrayList<String>();
		for (ChatMessage m : (List<ChatMessage>) result.data) {
			contents.add(m.getContent());
		}
		return contents;
	}

	@Test
	public void chatBetweenTwoUsersIsQueriedAndMarkedRead() {
		for (ChatMessage m : Arrays.asList(message("a", "b", "hi b"), message("b", "a", "hi a"), message("a", "c", "hi c"))) {
			assertTrue(await(cb -> BmobHelper.saveChatMessage(m, cb)).success);
		}
		// Messages in both directions between a and b come back, and the one to c does not.
		assertEquals(Arrays.asList("hi b", "hi a"), contents(await(cb -> BmobHelper.getLatelyMessages("a", "b", cb))));

		List<ChatMessage> unread = (List<ChatMessage>) await(cb -> BmobHelper.getLatelyUnreadMessages("b", "a", cb)).data;
		// The unread query returns "hi a", the message b sent to a.
		assertEquals("hi a", unread.get(0).getContent());
		assertTrue(await(cb -> BmobHelper.markMessageReaded(unread.get(0).getObjectId(), cb)).success);
		// Once that message is marked read, a has no unread messages left, and c's message is
		// untouched.
		assertEquals(Arrays.asList(), contents(await(cb -> BmobHelper.getAllUnreadMessages("a", cb))));
		assertEquals(Arrays.asList("hi c"), contents(await(cb -> BmobHelper.getAllUnreadMessages("c", cb))));
	}

	@Test
	public void failedCallsReportFailure() {
		BmobResult missing = await(cb -> BmobHelper.getBmobUser("nobody", cb));
		assertFalse(missing.success);
		// An unknown object id gives a 404, reported in the message.
		assertEquals("failed,statusCode=404", missing.message);
		assertFalse(await(cb -> BmobHelper.getLevelDataTopRank(1, 10, cb)).success);

		// With the server stopped the request cannot connect, and the message still starts with
		// "failed,".
		server.stop();
		BmobResult down = await(cb -> BmobHelper.register(user("c2", 0, 0), cb));
		assertFalse(down.success);
		assertTrue(down.message, down.message.startsWith("failed,"));
	}

	@Test
	public void recommendedGamesAreFetchedOnceAndServedFromTheCache() throws InterruptedException {
		RecommendGame live = new RecommendGame();
		live.setGameName("Live Game");
		live.setState(1);
		RecommendGame retired = new RecommendGame();
		retired.setGameName("Retired Game");
		retired.setState(0);
		server.insert("RecommendGame", row(live));
		server.insert("RecommendGame", row(retired));

		// The first call only starts the fetch and returns null.
		assertNull(RecommendGameUtil.getRandomRecommendGame());
		until(() -> RecommendGameUtil.getRandomRecommendGame() != null);
		// The server is stopped so every later answer must come from the cache, and the retired
		// game, state 0, is never chosen.
		server.stop();
		for (int i = 0; i < 5; i++) {
			assertEquals("Live Game", RecommendGameUtil.getRandomRecommendGame().getGameName());
		}
	}
}

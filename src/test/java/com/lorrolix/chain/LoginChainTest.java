/*
 * Robolectric tests of the sign-in flow. Each test builds a SocializeHandler on a set-up Activity
 * and installs it, with a listener, into SocializeContext. It then calls login, idles the main
 * looper and takes the BmobResult the listener received. server, take, await, until, row and level
 * come from BackendTestSupport. The three tests cover a first sign-in that uploads local progress,
 * a failed user lookup, and a later sign-in that pulls server progress and then logs out.
 */
package com.lorrolix.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.gson.JsonObject;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.androidutils.SocializeHandler;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.socialize.BackendTestSupport;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The login chain as SocializeHandler runs it, through the ShareSDK stand-in and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginChainTest extends BackendTestSupport {
	/**
	 * Every BmobResult delivered to the SocializeContext listener lands here in order; login takes
	 * one per call.
	 */
	private final BlockingQueue<BmobResult> outcomes = new LinkedBlockingQueue<BmobResult>();
	private SocializeHandler session;

	@Before
	public void startSession() {
		// setup() drives the Activity through its start-up lifecycle, so the handler is given a
		// running Activity.
		session = new SocializeHandler(Robolectric.buildActivity(Activity.class).setup().get());
		SocializeContext.session = session;
		// outcomes::add makes the listener a queue append, so results that arrive later are kept
		// for take.
		SocializeContext.listener = outcomes::add;
	}

	@After
	public void endSession() {
		// Logs out after each test and idles the looper so work posted by the logout runs before
		// the next test.
		session.logout();
		ShadowLooper.idleMainLooper();
	}

	private BmobResult login() {
		session.login();
		// Idling the main looper runs the callbacks login posted; only after that is an outcome
		// taken from the queue.
		ShadowLooper.idleMainLooper();
		return take(outcomes);
	}

	@Test
	public void firstSignInRegistersTheUserAndUploadsLocalProgress() {
		Preferences gameData = Gdx.app.getPreferences("gameData");
		int total = 0;
		// Stores 53 levels as strings of the form score|n%3+1, with score 10·n, so level 4 stores
		// "40|2".
		for (int level = 1; level <= 53; level++) {
			gameData.putString(String.valueOf(level), 10 * level + "|" + (level % 3 + 1));
			// total ends at 10 × (1 + … + 53) = 14310, the score the signed-in user must carry.
			total += 10 * level;
		}
		gameData.flush();

		BmobResult outcome = login();
		assertTrue(outcome.message, outcome.success);
		assertTrue(session.isLoggedIn());
		SocialUser me = SocializeContext.storage.loadCurrentUser();
		assertEquals(Platform.TEST_USER_ID, me.getChannalUserId());
		assertEquals(Platform.TEST_USER_NAME, me.getDisplayName());
		// Pass level and score are compared as one string, so a failure shows both; the expected
		// value is "53 14310".
		assertEquals("53 " + total, me.getPassLevel() + " " + me.getScore());

		// Reads the user back from the backend, so the totals are checked where they were
		// uploaded, not only in local storage.
		SocializeUser online = (SocializeUser) await(cb -> BmobHelper.getBmobUser(me.getObjectId(), cb)).data;
		assertEquals("53 " + total, online.getPassLevel() + " " + online.getScore());
		List<LevelData> levels = (List<LevelData>) await(cb -> BmobHelper.getUserAllLevelData(me.getObjectId(), cb)).data;
		assertEquals(53, levels.size());
		// Index 52 is compared with local level 53, so the test expects the uploaded list in level
		// order.
		assertEquals(levels.get(52).getObjectId(), SocializeContext.storage.loadLevelData(53).getObjectId());
	}

	@Test
	public void failedUserLookupEndsTheSignInAsAFailure() {
		// With the backend stopped the user lookup fails, and the chain must still deliver a
		// result whose message starts "failed,".
		server.stop();
		BmobResult outcome = login();
		assertFalse(outcome.success);
		assertTrue(outcome.message, outcome.message.startsWith("failed,"));
	}

	@Test
	public void laterSignInPullsProgressAutoSharesAndLogsOut() throws InterruptedException {
		// Seeds a known user with pass level 2 and score 700, plus two level rows scored 300 and
		// 400, so the sign-in finds an existing record.
		SocializeUser known = new SocializeUser();
		known.setChannalUserId(Platform.TEST_USER_ID);
		known.setPassLevel(2);
		known.setScore(700);
		String uid = server.insert("SocializeUser", row(known));
		server.insert("LevelData", row(level(uid, 1, 300, 2)));
		server.insert("LevelData", row(level(uid, 2, 400, 1)));
		JsonObject autoShare = new JsonObject();
		autoShare.addProperty("name", "AUTO_SHARE");
		autoShare.addProperty("enValue", "true");
		autoShare.addProperty("zhValue", "true");
		server.insert("OnlineConfig", autoShare);
		OnlineConfigUtil.loadOnlineConfigs();
		// until waits for the loaded config to report AUTO_SHARE as "true" before login runs, so
		// the auto-share step sees it on.
		until(() -> "true".equals(OnlineConfigUtil.getValue("AUTO_SHARE")));

		BmobResult outcome = login();
		assertTrue(outcome.message, outcome.success);
		SocialUser me = SocializeContext.storage.loadCurrentUser();
		// The local user must take the server's objectId and values, not freshly computed local
		// ones.
		assertEquals(uid + " 2 700", me.getObjectId() + " " + me.getPassLevel() + " " + me.getScore());
		// Level 2 comes from the seeded rows, so its local score is 400.
		assertEquals(400, (int) SocializeContext.storage.loadLevelData(2).getScore());
		// Expects one entry from getUserTopRank(1, 10) after this sign-in with AUTO_SHARE on.
		assertEquals(1, ((List<?>) await(cb -> BmobHelper.getUserTopRank(1, 10, cb)).data).size());

		// Logs out here to check the effect; endSession logs out again afterwards.
		session.logout();
		ShadowLooper.idleMainLooper();
		assertFalse(session.isLoggedIn());
		// Logout must also clear the stored current user.
		assertNull(SocializeContext.storage.loadCurrentUser());
	}
}

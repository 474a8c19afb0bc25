/*
 * Follows one level result through SocializeContext.submitter against a BackendServer. Without a
 * stored current user the submit is refused, and while the server is down it fails. Once the
 * server is back it saves the level and adds the score to the user's total, and later submits
 * replace the row only when their score is higher. serverState reads the user's level rows and
 * user row back into one line for comparison.
 */
package com.lorrolix.socialize.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrolix.common.BmobResult;
import com.lorrolix.socialize.BackendTestSupport;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** A level result sent through the submitter MainActivity sets up. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataSubmitterTest extends BackendTestSupport {

	private String serverState(String uid) {
		List<LevelData> rows = (List<LevelData>) await(cb -> BmobHelper.getUserAllLevelData(uid, cb)).data;
		// Only the first row is described, so a second row for the level would show only through
		// the count.
		LevelData stored = rows.get(0);
		SocializeUser user = (SocializeUser) await(cb -> BmobHelper.getBmobUser(uid, cb)).data;
		return rows.size() + " row: level " + stored.getLevel() + " score " + stored.getScore() + " stars " + stored.getStarNum()
				+ "; user: level " + user.getPassLevel() + " score " + user.getScore();
	}

	@Test
	public void levelIsSavedThenUpdatedOnlyWhenTheScoreIsHigher() {
		// No current user is stored yet, so the submit fails with this message.
		BmobResult noUser = await(cb -> SocializeContext.submitter.submit(level(null, 3, 500, 1), cb));
		assertFalse(noUser.success);
		assertEquals("currUser is null", noUser.message);

		SocializeUser me = new SocializeUser();
		me.setChannalUserId("c1");
		me.setPassLevel(2);
		me.setScore(1000);
		String uid = server.insert("SocializeUser", row(me));
		me.setObjectId(uid);
		// The submitter reads the current user from storage, so the user is saved there with its
		// object id.
		SocializeContext.storage.saveCurrentUser(me);

		// The first save fails while the server is down; the next submit saves the level again.
		server.stop();
		assertFalse(await(cb -> SocializeContext.submitter.submit(level(null, 3, 500, 1), cb)).success);
		// A new server starts empty, so the user is inserted again, and it must get the same
		// object id that the stored user holds.
		server = BackendServer.start();
		assertEquals(uid, server.insert("SocializeUser", row(me)));

		assertTrue(await(cb -> SocializeContext.submitter.submit(level(null, 3, 500, 1), cb)).success);
		// Level 3 is above pass level 2, and its 500 is added to 1000, giving 1500.
		assertEquals("1 row: level 3 score 500 stars 1; user: level 3 score 1500", serverState(uid));

		assertTrue(await(cb -> SocializeContext.submitter.submit(level(null, 3, 900, 3), cb)).success);
		// 900 replaces 500 in the row, and the total rises by the difference: 1500 + 400 = 1900.
		assertEquals("1 row: level 3 score 900 stars 3; user: level 3 score 1900", serverState(uid));
		// The local copy of level 3 is updated to the new star count as well.
		assertEquals(3, (int) SocializeContext.storage.loadLevelData(3).getStarNum());

		assertTrue(await(cb -> SocializeContext.submitter.submit(level(null, 3, 700, 2), cb)).success);
		// 700 is below 900, so neither the row nor the total changes.
		assertEquals("1 row: level 3 score 900 stars 3; user: level 3 score 1900", serverState(uid));
		assertEquals(1900, (int) SocializeContext.storage.loadCurrentUser().getScore());
	}
}

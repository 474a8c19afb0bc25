/*
 * Checks level loading and the local level records. One test walks every level that has a button
 * on the map, decrypts its data and builds a GameBoard from it. The other writes records straight
 * into the data preferences and reads them back in level order.
 */
package com.lorrolix.jellysplash.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.entity.LevelData;
import com.lorrolix.jellysplash.entity.PassCondition;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The level files the map shows and the local level records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class LevelDataUtilTest {
	Device device;

	@Before
	public void start() {
		device = Device.start();
	}

	@After
	public void stop() {
		device.stop();
	}

	@Test
	public void everyLevelOnTheMapDecryptsIntoABoardWithOneLimit() {
		ResourceManager.getInstance().loadGroup("petcrush/");
		// finishLoading blocks until the queued group is loaded, so the boards built below find
		// their assets.
		ResourceManager.getInstance().getAssetManager().finishLoading();
		// Animations are loaded as well before any GameBoard is built.
		AnimationManager.load("anims/animations.properties");
		int level = 1;
		// The loop stops at the first level without a map button; the final assert expects that to
		// be 201, so levels 1 to 200 are checked.
		for (; ButtonPositions.getButtonPosition(level) != null; level++) {
			LevelData data = LevelDataUtil.getLevelData(level);
			assertNotNull("level " + level, data);
			assertEquals(9, data.getElementData().length);
			for (String[] row : data.getElementData()) {
				assertEquals(8, row.length);
			}
			PassCondition condition = data.getPassCondition();
			// Exactly one of the move limit and the time limit must be positive: true against
			// false passes, while both or neither fails.
			assertNotEquals(condition.getMoveLimitCount() > 0, condition.getTimeLimitSeconds() > 0);
			GameBoard board = new GameBoard(data);
			// Nine rows of 58 make the board 522 high.
			assertEquals(9 * 58f, board.getHeight(), 0);
		}
		assertEquals(201, level);
	}

	@Test
	public void localRecordsComeBackInLevelOrder() {
		Preferences data = GameHelper.getDataPreferences();
		// Records are stored as "score|stars" under the level number and are put out of order; as
		// strings "10" would sort before "2", so the order must be numeric.
		data.putString("10", "900|3").putString("2", "100|1").putString("7", "700|2").flush();
		List<LevelRecord> records = GameHelper.getLevelRecords();
		assertEquals(3, records.size());
		assertEquals(2, records.get(0).getLevel());
		assertEquals(7, records.get(1).getLevel());
		assertEquals(10, records.get(2).getLevel());
		assertEquals(900, records.get(2).getScore());
		assertEquals(2, GameHelper.getLevelRecord(7).getStarNum());
		// A level with no stored entry gives null.
		assertTrue(GameHelper.getLevelRecord(3) == null);
	}
}

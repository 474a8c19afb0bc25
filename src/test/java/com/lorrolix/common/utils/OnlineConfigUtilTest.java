/*
 * Runs OnlineConfigUtil against a BackendServer that holds OnlineConfig rows, and checks the cache
 * it keeps in the online_config preferences. getValue answers from that cache and starts a fetch
 * when it cannot. The LAST_TIME preference records when a fetch stored its result, and the test
 * polls it to know that a fetch has finished. Before starts a server and puts a new ServerConfig
 * in AdManager.settings; After stops the server and restores GameConfig.cacheDuration.
 */
package com.lorrolix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.google.gson.JsonObject;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.GdxTestSupport;
import com.lorrolix.common.entity.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigUtilTest extends GdxTestSupport {
	private BackendServer server;
	private final long cacheDuration = GameConfig.cacheDuration;

	@Before
	public void startBackend() {
		server = BackendServer.start();
		AdManager.settings = new ServerConfig();
	}

	@After
	public void stopBackend() {
		server.stop();
		GameConfig.cacheDuration = cacheDuration;
	}

	/**
	 * Stores one OnlineConfig row with the given name and English value, a zh value made by
	 * prefixing "zh ", and an empty desc, then returns what insert returns.
	 */
	private String config(String name, String en) {
		JsonObject row = new JsonObject();
		row.addProperty("name", name);
		row.addProperty("enValue", en);
		row.addProperty("zhValue", "zh " + en);
		row.addProperty("desc", "");
		return server.insert("OnlineConfig", row);
	}

	/** Waits until a fetch has stored the online config after the given time. */
	private static void fetchedAfter(long time) throws InterruptedException {
		// Polls every 20 ms for up to 10 s. Only a LAST_TIME strictly greater than time counts,
		// and the default of 0 makes fetchedAfter(0) wait for the first fetch ever stored.
		long end = System.currentTimeMillis() + 10000;
		while (Gdx.app.getPreferences("online_config").getLong("LAST_TIME", 0) <= time) {
			assertTrue("no fetch within 10 s", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void valuesAreFetchedCachedAndReadBack() throws InterruptedException {
		config("WEB_PAGE_URL", "https://online/page");
		config("ONLINE_ONLY", "online value");

		// Nothing cached yet: a fetch starts and the bundle answers meanwhile (null for a key it lacks).
		assertNull(OnlineConfigUtil.getValue("ONLINE_ONLY"));
		fetchedAfter(0);
		assertEquals("online value", OnlineConfigUtil.getValue("ONLINE_ONLY"));
		assertEquals("https://online/page", OnlineConfigUtil.getValue("WEB_PAGE_URL"));
		long fetched = Gdx.app.getPreferences("online_config").getLong("LAST_TIME");
		// The 5 ms pause makes any later fetch write a larger millisecond LAST_TIME, so
		// fetchedAfter(fetched) can tell it from the one just read.
		Thread.sleep(5);
		// SHARE_IMAGE_URL has no OnlineConfig row, so its value comes from outside the fetched
		// data, and the lookup starts another fetch that fetchedAfter then waits for.
		assertEquals("https://example.com/whitetile.png", OnlineConfigUtil.getValue("SHARE_IMAGE_URL"));
		fetchedAfter(fetched);

		// A fresh cache is kept; once it is older than cacheDuration, loading fetches again.
		fetched = Gdx.app.getPreferences("online_config").getLong("LAST_TIME");
		config("RATE_PAGE_URL", "https://online/rate");
		OnlineConfigUtil.loadOnlineConfigs();
		// An unchanged LAST_TIME shows that loadOnlineConfigs skipped fetching while the cache was
		// younger than cacheDuration, so the new RATE_PAGE_URL row is not yet known.
		assertEquals(fetched, Gdx.app.getPreferences("online_config").getLong("LAST_TIME"));
		Thread.sleep(5);
		// With cacheDuration 0 every cache counts as stale, so the next load fetches again and
		// picks up the new row.
		GameConfig.cacheDuration = 0;
		OnlineConfigUtil.loadOnlineConfigs();
		fetchedAfter(fetched);
		assertEquals("https://online/rate", OnlineConfigUtil.getValue("RATE_PAGE_URL"));
	}
}

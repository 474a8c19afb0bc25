/*
 * Gives backend tests a BackendServer running for each test, plus helpers that turn callback calls
 * into blocking ones. Setup starts the server and fills the static ad settings and
 * SocializeContext before each test, and the server is stopped after it. await hands the call a
 * callback that queues its result, and take waits for that result, so replies arriving on other
 * threads reach the test thread.
 */
package com.lorrolix.socialize;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.common.GdxTestSupport;
import com.lorrolix.common.entity.ServerConfig;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.storage.LevelDataSubmitter;
import com.lorrolix.socialize.storage.PreferencesStorageHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;

import standin.BackendServer;

/**
 * Starts the backend replacement beside libGDX's test set-up; Gdx.net replies arrive on its own
 * threads. The storage and submitter are set as MainActivity sets them.
 */
public abstract class BackendTestSupport extends GdxTestSupport {
	protected BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start();
		// These fields are static and shared by every test, so each test sets fresh objects.
		AdManager.settings = new ServerConfig();
		SocializeContext.storage = new PreferencesStorageHelper();
		// The submitter is built on the storage set just before, so this order is required.
		SocializeContext.submitter = new LevelDataSubmitter(SocializeContext.storage);
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	/** Makes the call with a callback and waits for the result. */
	public static BmobResult await(Consumer<Callback> call) {
		// An unbounded queue lets the callback add from any thread without blocking.
		BlockingQueue<BmobResult> results = new LinkedBlockingQueue<BmobResult>();
		call.accept(results::add);
		return take(results);
	}

	public static BmobResult take(BlockingQueue<BmobResult> results) {
		try {
			// Waits at most 10 s; poll returns null on timeout, which the assert reports.
			BmobResult result = results.poll(10, TimeUnit.SECONDS);
			assertNotNull("no result within 10 s", result);
			return result;
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes a test failure.
			throw new AssertionError(e);
		}
	}

	public static void until(BooleanSupplier condition) throws InterruptedException {
		// Unlike MainActivityTest.until it plays no frames; it only sleeps 20 ms between checks
		// and fails after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** A backend row holding the fields of entity, as the app would send them. */
	public static JsonObject row(Object entity) {
		// Gson turns the entity's fields into a JSON object that the server can store as a row.
		return new Gson().toJsonTree(entity).getAsJsonObject();
	}

	public static LevelData level(String userId, int level, int score, int starNum) {
		LevelData data = new LevelData();
		data.setUserId(userId);
		data.setLevel(level);
		data.setScore(score);
		data.setStarNum(starNum);
		return data;
	}
}

/*
 * Checks that LocalizedBundle takes its language from AdManager.locale and reads strings from the
 * file at GameConfig.bundlePath, falling back to the base file for keys the language file lacks.
 * LocalizedBundle keeps one instance in a static field. Each test clears that field first, and the
 * After method restores the bundle path and clears the field again, so a changed path does not
 * leak into later tests.
 */
package com.lorrolix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorrolix.common.AdManager;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.GdxTestSupport;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalizedBundleTest extends GdxTestSupport {
	/**
	 * Captured when the test object is built, so restore can put back the path that the
	 * Chinese-locale test overwrites.
	 */
	private final String bundlePath = GameConfig.bundlePath;

	/** Drops the loaded bundle, so the next getInstance() reads it for AdManager.locale. */
	static void reset() throws ReflectiveOperationException {
		// Sets the private static instance to null by reflection; the next getInstance then builds
		// a new bundle.
		Field instance = LocalizedBundle.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void restore() throws ReflectiveOperationException {
		GameConfig.bundlePath = bundlePath;
		reset();
	}

	@Test
	public void englishTextIsReadFromTheGameBundle() throws ReflectiveOperationException {
		reset();
		LocalizedBundle bundle = LocalizedBundle.getInstance();
		assertEquals("en", bundle.getLanguage());
		assertEquals("Start", bundle.getString("START"));
		try {
			// An unknown key must throw MissingResourceException rather than return a value;
			// reaching fail() means nothing was thrown.
			bundle.getString("NO_SUCH_KEY");
			fail();
		} catch (MissingResourceException expected) {
		}
	}

	@Test
	public void chineseLocaleReadsItsOwnFileThenTheBase() throws ReflectiveOperationException {
		reset();
		GameConfig.bundlePath = "test-common/bundle";
		// Locale.CHINA gives the language zh; GREETING must come from the zh file and ONLY_BASE
		// from the base file at the same path.
		AdManager.locale = Locale.CHINA;
		LocalizedBundle bundle = LocalizedBundle.getInstance();
		assertEquals("zh", bundle.getLanguage());
		assertEquals("Ni hao", bundle.getString("GREETING"));
		assertEquals("Base text", bundle.getString("ONLY_BASE"));
	}
}

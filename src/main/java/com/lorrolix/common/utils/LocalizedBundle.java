/*
 * Loads localized string tables from .properties files beside GameConfig.bundlePath. getInstance
 * builds a stack of candidate locales, loadChain reads it from the root up and links each file to
 * its less specific parent, and getString walks that parent chain. The result is cached in a
 * static singleton, so AdManager.locale must be set before the first call. getCharacterSet lists
 * the distinct characters in the bundle's own values.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;
import com.badlogic.gdx.utils.StreamUtils;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.GameConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * 本地化Bundle资源
 */
public final class LocalizedBundle {
	private ObjectMap<String, String> entries;

	private Locale locale;
	private LocalizedBundle parent;
	private BundleFormatter formatter;

	// 游戏语言
	private String language;

	private static boolean formatDisabled = false;

	private static LocalizedBundle instance;

	public static LocalizedBundle getInstance() {
		if (instance == null) {
			FileHandle baseFileHandle = Gdx.files.internal(GameConfig.bundlePath);
			String charsetName = "UTF-8";
			Locale targetLocale = AdManager.locale;
			if (baseFileHandle != null && targetLocale != null) {
				LocalizedBundle result = null;
				LocalizedBundle fallback = null;
				// Capacity fits at most variant, country, language and root entries.
				int size = 4;
				// Tries the target locale, then Locale.getDefault() once if it differs; at most
				// two passes run.
				for (Locale candidateLocale = targetLocale; candidateLocale != null; candidateLocale = !candidateLocale.equals(Locale.getDefault()) ? Locale.getDefault() : null) {
					String language = candidateLocale.getLanguage();
					String country = candidateLocale.getCountry();
					String variant = candidateLocale.getVariant();
					// The stack runs most specific first: ja_JP gives [ja_JP, ja, ROOT], and a
					// plain en gives [en, ROOT].
					List<Locale> localeStack = new ArrayList<Locale>(size);
					boolean expectSuffix = false;
					if (variant.length() > 0) {
						localeStack.add(candidateLocale);
						expectSuffix = true;
					}

					if (country.length() > 0) {
						localeStack.add(expectSuffix ? new Locale(language, country) : candidateLocale);
						expectSuffix = true;
					}

					if (language.length() > 0) {
						localeStack.add(expectSuffix ? new Locale(language) : candidateLocale);
					}

					localeStack.add(Locale.ROOT);
					result = loadChain(baseFileHandle, charsetName, localeStack, 0, fallback);
					if (result != null) {
						Locale actualLocale = result.locale;
						// Stops on any non-root file, on the target itself, or when the stack held
						// only ROOT. A root-only hit is kept as fallback, and the default locale
						// is tried next.
						if (!actualLocale.equals(Locale.ROOT) || actualLocale.equals(targetLocale) || localeStack.size() == 1 && actualLocale.equals(localeStack.get(0))) {
							break;
						}

						if (actualLocale.equals(Locale.ROOT) && fallback == null) {
							fallback = result;
						}
					}
				}

				// Null means the last pass found no file at all; the earlier root-only bundle is
				// used if there is one, otherwise loading fails.
				if (result == null) {
					if (fallback == null) {
						throw new MissingResourceException("Can\'t find bundle for base file handle " + baseFileHandle.path() + ", locale " + targetLocale, baseFileHandle + "_" + targetLocale, "");
					}
					result = fallback;
				}

				// 1. 设置当前Locale
				result.setLocale(targetLocale);

				// 2. 设置当前语言
				result.language = "en";
				// Only exactly zh_CN, zh and zh_TW map to zh; zh_HK, like every other locale,
				// gives en. The locale was already overwritten with the target, even when a less
				// specific file won.
				if (targetLocale.equals(Locale.CHINA) || targetLocale.equals(Locale.CHINESE) || targetLocale.equals(Locale.TAIWAN)) {
					result.language = "zh";
				}

				instance = result;

				return instance;
			}
			// Reached when AdManager.locale is null.
			throw new NullPointerException();
		} else {
			return instance;
		}
	}

	/**
	 * Recurses to the end of the stack first, so ROOT is read before the more specific files and
	 * each found file takes the previous result as its parent. Missing files are skipped, and the
	 * chain links to the next one found. Returns null when no file exists.
	 */
	private static LocalizedBundle loadChain(FileHandle baseFileHandle, String encoding, List<Locale> localeStack, int localeStackIndex, LocalizedBundle root) {
		Locale locale = localeStack.get(localeStackIndex);
		LocalizedBundle retVal = null;
		// On the second pass, the root bundle passed in is returned at the ROOT slot instead of
		// being read again.
		if (localeStackIndex != localeStack.size() - 1) {
			retVal = loadChain(baseFileHandle, encoding, localeStack, localeStackIndex + 1, root);
		} else if (root != null && locale.equals(Locale.ROOT)) {
			return root;
		}

		LocalizedBundle bundle = loadBundle(baseFileHandle, encoding, locale);
		if (bundle != null) {
			bundle.parent = retVal;
			retVal = bundle;
		}

		return retVal;
	}

	private static LocalizedBundle loadBundle(FileHandle baseFileHandle, String encoding, Locale targetLocale) {
		InputStream stream = null;

		LocalizedBundle bundle;
		try {
			// Appends the locale parts to the base name: base messages with zh_CN gives
			// messages_zh_CN.properties in the same directory, and ROOT gives messages.properties.
			StringBuilder nameBuilder = new StringBuilder(baseFileHandle.name());
			if (!targetLocale.equals(Locale.ROOT)) {
				String language = targetLocale.getLanguage();
				String country = targetLocale.getCountry();
				String variant = targetLocale.getVariant();
				boolean emptyLanguage = "".equals(language);
				boolean emptyCountry = "".equals(country);
				boolean emptyVariant = "".equals(variant);
				if (!emptyLanguage || !emptyCountry || !emptyVariant) {
					nameBuilder.append('_');
					if (!emptyVariant) {
						nameBuilder.append(language).append('_').append(country).append('_').append(variant);
					} else if (!emptyCountry) {
						nameBuilder.append(language).append('_').append(country);
					} else {
						nameBuilder.append(language);
					}
				}
			}

			FileHandle bundleHandle = baseFileHandle.sibling(nameBuilder.append(".properties").toString());
			if (bundleHandle.exists()) {
				bundle = new LocalizedBundle();
				stream = bundleHandle.read();
				InputStreamReader reader = new InputStreamReader(stream, encoding);
				bundle.entries = new ObjectMap<String, String>();
				PropertiesUtils.load(bundle.entries, reader);
			} else {
				bundle = null;
			}
		} catch (Throwable e) {
			// Read or parse failures surface as GdxRuntimeException, not null; the finally still
			// closes the stream.
			throw new GdxRuntimeException(e);
		} finally {
			StreamUtils.closeQuietly(stream);
		}

		if (bundle != null) {
			bundle.setLocale(targetLocale);
		}
		return bundle;
	}

	private void setLocale(Locale locale) {
		this.locale = locale;
		this.formatter = new BundleFormatter(this, locale, !formatDisabled);
	}

	/**
	 * 按键读取本地化字符串，当前Bundle没有时到父Bundle中查找
	 *
	 */
	public final String getString(String key) {
		// A key missing from the whole chain throws MissingResourceException from the least
		// specific bundle; null is never returned.
		String result = entries.get(key);
		if (result == null) {
			if (parent != null) {
				result = parent.getString(key);
			}

			if (result == null) {
				throw new MissingResourceException("Can\'t find bundle key " + key, getClass().getName(), key);
			}
		}
		return result;
	}

	public final String getLanguage() {
		return this.language;
	}

	public final String getCharacterSet() {
		// 所有的字符都存这里
		HashMap<String, String> totalChars = new HashMap<String, String>();

		for(String str : entries.values()) { // 所有的字符串
			// Deletes every character that appears again later, so abca becomes bca; (?s) lets
			// newlines match too.
			String s = str.replaceAll("(?s)(.)(?=.*\\1)", ""); // 去重
			for (int i = 0; i < s.length(); i++) {
				String chr = s.substring(i, i + 1);
				String temp = totalChars.get(chr);
				if (temp == null) { // 统计所有的字符串到这里，并去重
					totalChars.put(chr, chr);
				}
			}
		}

		// 转为字符串
		String retval = "";
		// HashMap iteration decides the result order. Only this bundle's entries are scanned, not
		// its parent's.
		for (String s : totalChars.keySet()) {
			retval += s;
		}
		return retval;
	}
}

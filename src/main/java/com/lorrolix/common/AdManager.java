/*
 * Static registry that the Android side fills and the shared game code reads. Every field starts
 * as null except locale, which starts as the device default. Nothing here checks that a field was
 * set before it is used.
 */
package com.lorrolix.common;

import com.lorrolix.common.androidutils.AdHandler;
import com.lorrolix.common.androidutils.FeedbackHandler;
import com.lorrolix.common.androidutils.ImageCompressor;
import com.lorrolix.common.androidutils.PromoHandler;
import com.lorrolix.common.androidutils.ShareHandler;
import com.lorrolix.common.callback.Checkable;
import com.lorrolix.common.entity.ServerConfig;

import java.util.Locale;

/**
 * The platform services the Android side hands to the game: ads, share, image compression,
 * promotion, the backend's server settings and the locale used for text. A service left null is
 * not available, and its callers skip it.
 */
public final class AdManager {
	public static Locale locale = Locale.getDefault();
	public static ServerConfig settings;
	public static AdHandler adHandler;
	public static ShareHandler shareHandler;
	public static ImageCompressor imageCompressor;
	public static PromoHandler promoHandler;
	/**
	 * Two separate Checkable slots: one answers package-install questions, the other answers
	 * connectivity questions.
	 */
	public static Checkable installChecker;
	public static Checkable networkChecker;
	public static FeedbackHandler feedbackHandler;
}

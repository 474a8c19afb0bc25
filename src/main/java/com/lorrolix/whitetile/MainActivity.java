/*
 * Starts the Android host activity. It initializes the sharing SDK, fills the static service slots
 * in AdManager and SocializeContext, and copies a share image when it is not present, then embeds
 * the libGDX game view. Every static slot is assigned before initializeForView starts
 * WhiteTileGame, so they are already set when the game's create step runs. Pause and resume are
 * forwarded to the analytics agent.
 */
package com.lorrolix.whitetile;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.androidutils.AdHandler;
import com.lorrolix.common.androidutils.FeedbackHandler;
import com.lorrolix.common.androidutils.ImageCompressor;
import com.lorrolix.common.androidutils.PhoneChecker;
import com.lorrolix.common.androidutils.PromoHandler;
import com.lorrolix.common.androidutils.ShareHandler;
import com.lorrolix.common.androidutils.ShareImageCopier;
import com.lorrolix.common.androidutils.SocializeHandler;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.storage.LevelDataSubmitter;
import com.lorrolix.socialize.storage.PreferencesStorageHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);

		// The enable time is parsed as year, month, day and hour. The ad handler is created only
		// when the current time is strictly later than that moment. A parse failure is caught and
		// only logged, and in that case the ad handler is skipped.
		DateFormat df = new SimpleDateFormat("yyyyMMddHH");

		String enableTime = "";

		try {
			Date allowShowTime = df.parse(enableTime);
			Date curTime = new Date();

			if (curTime.compareTo(allowShowTime) > 0) {
				System.out.println("");
				AdManager.adHandler = new AdHandler(this, "", "");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		AdManager.shareHandler = new ShareHandler(this);

		AdManager.imageCompressor = new ImageCompressor();

		AdManager.promoHandler = new PromoHandler(this);

		// A single PhoneChecker instance serves as both the install checker and the network
		// checker.
		AdManager.installChecker = AdManager.networkChecker = new PhoneChecker(this);

		AdManager.feedbackHandler = new FeedbackHandler(this);
		
		// The host, the secret and each URL are passed through StringCodec.decode before being
		// stored, and the URLs are keyed by the URL_ names given here.
		com.lorrolix.common.entity.ServerConfig config = new com.lorrolix.common.entity.ServerConfig();

		config.setHost(com.lorrolix.common.utils.StringCodec.decode(""));
		config.setSecret(com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_USER", com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_LEVEL_DATA", com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_BATCH", com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_ONLINE_CONFIG", com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_RECOMMEND_GAME", com.lorrolix.common.utils.StringCodec.decode(""));
		config.putUrl("URL_CHAT_MESSAGE", com.lorrolix.common.utils.StringCodec.decode(""));

		AdManager.settings = config;


		com.qihoo.gamead.a.a(this);

		SocializeContext.session = new SocializeHandler(this);
		// The submitter is built from the storage assigned on the line above, so storage has to be
		// set first.
		SocializeContext.storage = new PreferencesStorageHelper();
		SocializeContext.submitter = new LevelDataSubmitter(SocializeContext.storage);

		try {
			// The share image is copied into the app's files directory only when autoShare.png is
			// absent there. Any failure is logged and startup continues.
			String assetPath = getFilesDir().getAbsolutePath() + "/autoShare.png";
			File assetFile = new File(assetPath);
			if (!assetFile.exists()) {
				ShareImageCopier.copyShareImage(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		AndroidApplicationConfiguration appConfig = new AndroidApplicationConfiguration();
		View gameView = initializeForView(new WhiteTileGame(), appConfig);
		setContentView(gameView);

		// The interstitial is shown only when an ad handler exists at this point.
		if (AdManager.adHandler != null) {
			AdManager.adHandler.showInterstitial();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired with the activity lifecycle so the
		// analytics session follows the foreground state.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

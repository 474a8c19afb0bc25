/*
 * Optionally shares the game to a social platform as one step of a handler chain. When the online
 * config value AUTO_SHARE is not exactly "true" the step is skipped; otherwise a share payload is
 * built from the app name resource and online config values, and AutoShareCallback advances the
 * chain after the share reports back.
 */
package com.lorrolix.chain.handlers;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.common.androidutils.ShareContext;
import com.lorrolix.common.androidutils.SharePlatformUtil;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.whitetile.R;

import java.util.Map;

/**
 * 自动分享处理器.
 *
 */
public final class AutoShareHandler implements ChainHandler {

	@Override
	public void handle(Map<String, Object> params, Chain chain) {
		Gdx.app.log(GameConfig.gameName, "AutoShareHandler.handle() - params=" + params);
		String value = OnlineConfigUtil.getValue("AUTO_SHARE");
		// A null value or any other text, such as "TRUE", skips the share and passes control on at
		// once.
		if(value==null || ! "true".equals(value)){
			Gdx.app.log(GameConfig.gameName, "AutoShareHandler() - not auto share");
			chain.next(params);
			return;
		}
		Context context = (Context) params.get("context");
		String platformName = (String) params.get("platformName");

		ShareContext vo = new ShareContext();
		vo.setContext(context);
		vo.resetNotificationIcon();
		vo.setSite(context.getString(R.string.app_name));
		vo.setSiteUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL_2"));
		vo.setText(OnlineConfigUtil.getValue("SHARE_CONTENT_2"));
		vo.setTitle(context.getString(R.string.app_name));
		vo.setTitleUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL_2"));
		vo.setUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL_2"));
		vo.setImageUrl(OnlineConfigUtil.getValue("SHARE_IMAGE_URL_2"));

		// handle does not call chain.next on this path; the callback does, so the chain advances
		// only after the share reports back.
		SharePlatformUtil.shareToPlatform(platformName, vo,new AutoShareCallback(this,chain,params));

	}

}

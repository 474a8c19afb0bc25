/*
 * Shares straight to one named ShareSDK platform without a panel. shareToPlatform gets the
 * platform with SSO enabled and attaches a ShareActionListener around a BmobResult preset to
 * failure, so the callback hears the outcome. It starts authorization when no user id is stored.
 * It then shares the title, link, text and the autoShare.png file in the app files directory,
 * which ShareImageCopier.copyShareImage writes.
 */
package com.lorrolix.common.androidutils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.CommonLogTags;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

public final class SharePlatformUtil  {

	public static void shareToPlatform(String platformName, ShareContext sc,
			Callback callback) {
		Gdx.app.log(CommonLogTags.TAG, "share() - platformName=" + platformName
				+ ",sc = " + sc);
		// 创建分享对象
		Platform platform = ShareSDK.getPlatform(sc.context, platformName);
		// SSO授权
		platform.SSOSetting(true);
		
		// 分享结果，由监听器回填后交给回调
		final BmobResult result=new BmobResult();
		result.success=false;
		result.message="error";
		// The listener is set before authorize and share are started below, so it is in place for
		// their events.
		platform.setPlatformActionListener(new ShareActionListener(result, callback));

		Gdx.app.log(CommonLogTags.TAG,
				"getUserId=" + platform.getDb().getUserId());
		String userId = platform.getDb().getUserId();
		// 未登录则先授权
		if (userId == null || "".equals(userId)) {
			Gdx.app.log(CommonLogTags.TAG, "userId is null,please login!");
			// Authorization is only started here; the share call below follows in the same call.
			platform.authorize();
		}

		// 分享参数
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(sc.title);
		params.setTitleUrl(sc.titleUrl);
		params.setText(sc.text);
		// The path is fixed, so copyShareImage must have run first for the image to exist.
		params.setImagePath(sc.context.getFilesDir().getAbsolutePath() + "/autoShare.png");

		
		// 调用平台的分享功能。
		platform.share(params);
		Gdx.app.log(CommonLogTags.TAG, "share() - params=" + params);
	}
}

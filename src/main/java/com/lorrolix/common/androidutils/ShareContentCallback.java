/*
 * ShareHandler attaches this callback to OnekeyShare. When onShare is called for a chosen
 * platform, it logs the platform and parameters and shows a long toast through the context stored
 * in the given ShareContext. It leaves the parameters unchanged.
 */
package com.lorrolix.common.androidutils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.badlogic.gdx.Gdx;

/**
 * 分享内容回调，提示分享成功
 */
final class ShareContentCallback implements ShareContentCustomizeCallback {

	private final ShareContext sc;

	ShareContentCallback(ShareContext sc) {
		this.sc = sc;
	}

	@Override
	public final void onShare(Platform platform,
		cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
		Gdx.app.log("ShareUtil", "share success,platform=" + platform
			+ ",paramsToShare=" + paramsToShare);
		Toast.makeText(sc.context, "share success", Toast.LENGTH_LONG)
			.show();

	}
}

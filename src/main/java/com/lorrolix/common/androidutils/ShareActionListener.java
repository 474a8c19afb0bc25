/*
 * Turns ShareSDK platform events into one report for a Callback. SharePlatformUtil creates this
 * listener with a BmobResult preset to success false and message error. Cancel and error rewrite
 * only the message, and a completion with action 9 marks success. In each of these cases the same
 * result object is passed to the callback when one is given.
 */
package com.lorrolix.common.androidutils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.CommonLogTags;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

import java.util.HashMap;

/**
 * 分享结果监听器
 */
final class ShareActionListener implements PlatformActionListener {
	private final BmobResult result;
	private final Callback callback;

	ShareActionListener(final BmobResult result, final Callback callback) {
		this.result = result;
		this.callback = callback;
	}

	@Override
	public final void onCancel(final Platform platform, final int action) {
		Gdx.app.log(CommonLogTags.TAG, "onCancel() - platform=" + platform
				+ ",action=" + action);
		// success is left unchanged, so it stays false as SharePlatformUtil preset it.
		result.message = "onCancel";
		if (callback != null) {
			callback.onResult(result);
		}
	}

	@Override
	public final void onComplete(final Platform platform, final int action,
			HashMap<String, Object> res) {
		Gdx.app.log(CommonLogTags.TAG,
				"onComplete() - platform=" + platform.getName() + ",action="
						+ action);
		// Completions with any other action code are only logged; they do not change the result or
		// call the callback.
		if (action == 9) {// 分享完成回调
			Gdx.app.log(CommonLogTags.TAG, "share() - success,platform="
					+ platform + ",action=" + action);
			result.success = true;
			result.message = "success";
			if (callback != null) {
				callback.onResult(result);
			}
		}
	}

	@Override
	public final void onError(final Platform platform, final int action,
			Throwable t) {
		Gdx.app.log(CommonLogTags.TAG, "onError() - platform=" + platform
				+ ",action=" + action + ", t=" + t);
		// When the throwable has no message, the text reads onError,t=null.
		result.message = "onError,t=" + t.getMessage();
		if (callback != null) {
			callback.onResult(result);
		}
	}
}

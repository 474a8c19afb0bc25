package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's one-key-share hook (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback),
 * called with the platform and its parameters just before a share.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

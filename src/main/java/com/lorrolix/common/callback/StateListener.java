package com.lorrolix.common.callback;

/**
 * The ad service: shows an interstitial ad, and shows or hides the banner.
 */
public interface StateListener {
	public void showInterstitial();

	public void setBannerVisible(boolean visible);
}

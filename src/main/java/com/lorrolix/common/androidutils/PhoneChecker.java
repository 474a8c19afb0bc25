/*
 * Answers the Checkable queries through the held activity's PackageManager and
 * ConnectivityManager. Each call asks the system again and caches nothing.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrolix.common.callback.Checkable;

/**
 * Answers from the phone: whether a package is installed, and whether a network is connected.
 */
public final class PhoneChecker implements Checkable {

	private Activity activity;

	public PhoneChecker(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isInstalled(String packageName) {
		try {
			// Only whether the lookup succeeds matters. The package info is discarded, and
			// NameNotFoundException means the package is not installed.
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public final boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, and that counts as
		// not connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

/*
 * Implements the imbydg callbacks for the ad started in AdHandler.initAd, logging a failed show, a
 * successful show and a close under one fixed tag.
 */
package com.lorrolix.common.androidutils;

import android.util.Log;

import net.imageloader.tools.st.imbydg;

final class AdListener implements imbydg {

	final AdHandler adHandler;

	AdListener(AdHandler adHandler) {
		this.adHandler = adHandler;
	}

	@Override
	public final void isbppl() {// 展示失败
		Log.i("YoumiAdDemo", "展示失败");
	}

	@Override
	public final void isbqpl() {// 展示成功
		Log.i("YoumiAdDemo", "展示成功");
	}

	@Override
	public final void isbrpl() {// 展示关闭
		Log.i("YoumiAdDemo", "展示关闭");
	}
}

// Stand-in for the Umeng analytics SDK (com.umeng.analytics): no analytics are collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}

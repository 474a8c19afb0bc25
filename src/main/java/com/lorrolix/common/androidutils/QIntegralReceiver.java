/*
 * Handles a broadcast by building an object with com.qihoo.gamead.b.a from the context and intent.
 * When one is returned, it calls c on it and reads a type with a(). For type 5 it shows a long
 * toast that includes the value from b().
 */
package com.lorrolix.common.androidutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 接收应用下载激活成功后回调广播
 */
public class QIntegralReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		com.qihoo.gamead.b mQAd = com.qihoo.gamead.b.a(context, intent);
		// A null result means the broadcast is ignored.
		if (mQAd != null) {
			mQAd.c();
			int type = mQAd.a();
			switch (type) {

			case 5:// 应用状态回调
				String mIntegralName = mQAd.b();
				if (5 == type) {
					Toast.makeText(
							context,
							"亲，您成功激活了一个应用，赠送: " + mIntegralName,
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

	}
}

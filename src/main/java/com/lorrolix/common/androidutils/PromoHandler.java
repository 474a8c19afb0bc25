/*
 * Moves a promotion call onto this Handler's looper thread. onComplete sends an empty message, and
 * handleMessage, for every message it receives, calls com.qihoo.gamead.a.b with the stored
 * activity.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorrolix.common.callback.Callback;

public final class PromoHandler extends Handler implements Callback {

	private Activity activity;

	public PromoHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		Bundle b = new Bundle();
		Message message = new Message();
		message.setData(b);
		this.sendMessage(message);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		com.qihoo.gamead.a.b(activity);
	}

}

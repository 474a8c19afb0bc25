/*
 * Turns ad requests into messages handled on the thread whose looper this Handler belongs to,
 * where the ad calls are made. The constructor initialises imafdg with the app id and password.
 * showInterstitial and setBannerVisible each put an int code under the key oper into a Bundle and
 * send it. handleMessage reads the code back and, for codes 3 and 4, runs initAd, which configures
 * imbzdg and starts it with an AdListener.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorrolix.common.callback.StateListener;

import net.imageloader.tools.imafdg;
import net.imageloader.tools.st.imbzdg;

/**
 * 广告
 */
public final class AdHandler extends Handler implements StateListener {

	private Activity activity;

	/**
	 * The implicit Handler constructor binds to the creating thread's looper, so this must be
	 * built on a thread that has one, such as the main thread.
	 */
	public AdHandler(Activity activity, String app_id, String app_pwd) {
		this.activity = activity;
		imafdg.getInstance(activity).init(app_id, app_pwd, false);
	}

	private void initAd() {
		imbzdg.isaypl(activity).isblpl();
		// 设置广告条的样式为高级动画样式
		imbzdg.isaypl(activity).iscapl(imbzdg.ANIM_ADVANCE);
		// 显示广告
		imbzdg.isaypl(activity).iscxpl(activity, new AdListener(this));
	}

	@Override
	public final void showInterstitial() {
		Bundle b = new Bundle();
		b.putInt("oper", 4);
		Message message = new Message();
		message.setData(b);
		this.sendMessage(message);
	}

	@Override
	public final void setBannerVisible(boolean visible) {
		Bundle b = new Bundle();
		b.putInt("oper", visible ? 1 : 2);
		Message message = new Message();
		message.setData(b);
		this.sendMessage(message);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// A message without the oper key reads as 0, which matches no case.
		int oper = data.getInt("oper");
		switch (oper) {
		case 3:
			initAd();
			break;
		case 4:
			initAd();
			break;
		default:
			break;
		}
	}	
}

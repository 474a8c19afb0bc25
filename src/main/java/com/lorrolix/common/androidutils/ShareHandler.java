/*
 * Takes a share request from the caller's thread and opens the OnekeyShare panel on this Handler's
 * looper thread. share packs the text and image path into a message with oper 1. handleMessage
 * rebuilds them into a ShareContext and fills the rest from the app_name string and from the
 * SHARE_IMAGE_URL and WEB_PAGE_URL values of OnlineConfigUtil. It then copies the context into
 * OnekeyShare and shows the panel with the activity.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.callback.MessageListener;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.whitetile.R;

/**
 * 分享
 */
public final class ShareHandler extends Handler implements MessageListener {

	private Activity activity;

	public ShareHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void share(String text, String imagePath) {
		Bundle b = new Bundle();
		b.putInt("oper", 1);
		b.putString("text", text);
		b.putString("imagePath", imagePath);
		Message msg = new Message();
		msg.setData(b);
		this.sendMessage(msg);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Any other code, including 0 for a message without oper, is ignored.
		int oper = data.getInt("oper");
		switch (oper) {
		case 1:
			String text = data.getString("text");
			String imagePath = data.getString("imagePath");
			ShareContext sc = new ShareContext();
			sc.setContext(activity); //上下文
			sc.imagePath = imagePath; // 分享图片的路径
			sc.setImageUrl(OnlineConfigUtil
					.getValue("SHARE_IMAGE_URL"));
			sc.notificationIcon = R.drawable.icon;
			// The app name supplies the notification title, the site name and the
			// share title, so a change there affects all three.
			sc.notificationTitle = activity.getString(R.string.app_name);
			sc.setSite(activity.getString(R.string.app_name));
			sc.setSiteUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL"));
			sc.setText(text); // 分享文字
			sc.setTitle(activity.getString(R.string.app_name)); // 分享标题
			sc.setTitleUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL"));
			sc.setUrl(OnlineConfigUtil.getValue("WEB_PAGE_URL"));

			Gdx.app.log("ShareUtil", "oneKeyShare() - sc = " + sc);

			// 创建OnkeyShare实例
			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(sc.notificationIcon, sc.notificationTitle);

			// 分享标题
			oks.setTitle(sc.title);
			// 标题网址
			oks.setTitleUrl(sc.titleUrl);
			// 分享文字内容
			oks.setText(sc.text);
			// 分享图片：优先使用本地路径，其次使用网络地址
			if (sc.imagePath != null && !"".equals(sc.imagePath)) {
				// The online image URL is only reached when share got a null or empty path; when
				// both are null or empty, the share carries no image.
				oks.setImagePath(sc.imagePath);
			} else if (sc.imageUrl != null && !"".equals(sc.imageUrl)) {
				oks.setImageUrl(sc.imageUrl);
			}
			// 分享地址
			oks.setUrl(sc.url);
			// 设置分享此信息的应用名称
			oks.setSite(sc.site);
			// 设置分享此应用的网址
			oks.setSiteUrl(sc.siteUrl);

			// The callback gets sc so that its toast uses the same activity that shows the panel.
			oks.setShareContentCustomizeCallback(new ShareContentCallback(sc));

			oks.show(sc.context);

			break;

		default:
			break;
		}

	}
}

/*
 * Holds what one share needs: the context used for the share panel and toasts, the notification
 * icon and title, and the title, text, image and link fields. ShareHandler fills it and copies it
 * into OnekeyShare. SharePlatformUtil reads the title, titleUrl, text and context, and
 * ShareContentCallback reads the context. The fields are package-private, so notificationTitle and
 * imagePath, which have no setters, are assigned directly within this package.
 */
package com.lorrolix.common.androidutils;

import android.content.Context;

import com.lorrolix.whitetile.R;

/**
 * 保存分享的一些上下文变量
 */
public final class ShareContext {

	Context context;

	int notificationIcon;
	String notificationTitle;
	String title;
	
	String titleUrl;
	String text;
	String imagePath;
	String imageUrl;
	String url;
	String site;
	String siteUrl;

	public final void resetNotificationIcon() {
		// This is the same drawable ShareHandler assigns directly to notificationIcon.
		notificationIcon = R.drawable.icon;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setSite(String site) {
		this.site = site;
	}

	public final void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	@Override
	public final String toString() {
		return "ShareContext [notificationIcon=" + notificationIcon
				+ ", notificationTitle=" + notificationTitle + ", title="
				+ title + ", titleUrl=" + titleUrl + ", text=" + text
				+ ", imagePath=" + imagePath + ", imageUrl=" + imageUrl
				+ ", url=" + url + ", site=" + site + ", siteUrl=" + siteUrl
				+ ", context=" + context + "]";
	}

}

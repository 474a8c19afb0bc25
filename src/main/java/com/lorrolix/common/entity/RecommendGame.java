/*
 * Plain data holder for one recommended game: its name, icon and image URLs, package name, a
 * download URL per language and an int state; the string fields start null and state starts 0
 * until their setters run, and toString prints every field.
 */
package com.lorrolix.common.entity;

public class RecommendGame {
	private String objectId = null;
	private String gameName = null;
	private String iconUrl = null;
	private String imageUrl = null;
	private String packageName = null;
	/**
	 * Neither download URL getter falls back to the other when one is null.
	 */
	private String enDownloadUrl = null; // 英文下载地址
	private String zhDownloadUrl = null; // 中文下载地址

	/**
	 * Defaults to 0; setState accepts any int with no range check, so its meaning rests on the
	 * code that sets and reads it.
	 */
	private int state = 0;

	// /////////////////////////////getters
	public String getEnDownloadUrl() {
		return enDownloadUrl;
	}

	public String getGameName() {
		return gameName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getState() {
		return state;
	}

	public String getZhDownloadUrl() {
		return zhDownloadUrl;
	}

	// //////////////////////////setters
	public void setEnDownloadUrl(String enDownloadUrl) {
		this.enDownloadUrl = enDownloadUrl;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setZhDownloadUrl(String zhDownloadUrl) {
		this.zhDownloadUrl = zhDownloadUrl;
	}

	@Override
	public String toString() {
		return "RecommendGame [objectId=" + objectId + ", gameName=" + gameName
				+ ", iconUrl=" + iconUrl + ", imageUrl=" + imageUrl
				+ ", packageName=" + packageName + ", enDownloadUrl="
				+ enDownloadUrl + ", zhDownloadUrl=" + zhDownloadUrl
				+ ", state=" + state + "]";
	}

}

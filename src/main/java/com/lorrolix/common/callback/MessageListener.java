package com.lorrolix.common.callback;

public interface MessageListener {
	/**
	 * Here the type is a String, unlike the int type in ReportListener.
	 */
	public void onMessage(String message, String type);
}

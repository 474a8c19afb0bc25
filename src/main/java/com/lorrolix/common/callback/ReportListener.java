package com.lorrolix.common.callback;

public interface ReportListener {
	/**
	 * Each report carries a message, a clue string and an int type code.
	 */
	public void onReport(String msg, String clue, int type);
}

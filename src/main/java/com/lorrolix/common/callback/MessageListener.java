package com.lorrolix.common.callback;

public interface MessageListener {
	/**
	 * Shares a text, with the image at imagePath when it is given.
	 */
	public void share(String text, String imagePath);
}

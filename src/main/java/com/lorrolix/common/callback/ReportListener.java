package com.lorrolix.common.callback;

public interface ReportListener {
	/**
	 * Writes the image at fromPath to toPath as a JPEG of the given quality.
	 */
	public void compress(String fromPath, String toPath, int quality);
}

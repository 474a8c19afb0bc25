package com.lorrolix.common.callback;

/**
 * something that may be checked
 * */
public interface Checkable {
	/**
	 * Two separate queries answered by the implementer; this interface fixes no relation between
	 * them.
	 */
	boolean isInstalled(String packageName);

	boolean isConnected();
}

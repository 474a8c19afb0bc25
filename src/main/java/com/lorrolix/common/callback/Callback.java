package com.lorrolix.common.callback;

/**
 * complete callback, when something is completed.
 * */
public interface Callback {
	/**
	 * Takes no arguments, so completion carries no result or error status.
	 */
	void onComplete();
}

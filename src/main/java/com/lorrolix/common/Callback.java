/*
 * Single-method receiver of a BmobResult for any asynchronous operation.
 */
package com.lorrolix.common;

/**
 * Receives the outcome of an asynchronous call (backend request, login chain, share).
 */
public interface Callback {
	void onResult(BmobResult result);
}

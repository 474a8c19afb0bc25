/*
 * Plain mutable holder; its public fields start as false and null.
 */
package com.lorrolix.common;

/**
 * The outcome handed to a {@link Callback}: whether the call succeeded, a status message
 * ("success", "failed,statusCode=N", ...) and the call's payload.
 */
public class BmobResult {
	public boolean success;
	public String message;
	public Object data;
}

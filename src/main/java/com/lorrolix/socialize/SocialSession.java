package com.lorrolix.socialize;

/**
 * Session with start and stop calls and a readiness check callers can poll.
 */
public interface SocialSession {
	void start();

	void stop();
	
	boolean isReady();
}

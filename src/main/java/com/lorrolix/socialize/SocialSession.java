package com.lorrolix.socialize;

/**
 * Session with login and logout calls and a logged-in check callers can poll.
 */
public interface SocialSession {
	void login();

	void logout();
	
	boolean isLoggedIn();
}

/*
 * Wraps a list of results; getResults returns the held list itself, or null if it was never set.
 */
package com.lorrolix.socialize.bmob.entity;

import java.util.List;

public class GetChatMessageResp {
	List<ChatMessage> results;

	public List<ChatMessage> getResults() {
		return results;
	}
}

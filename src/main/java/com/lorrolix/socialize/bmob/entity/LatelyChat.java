/*
 * Plain bean whose four string fields match ChatMessage's sender, receiver, content and createdAt,
 * without id, state or type. Every field has a getter and a setter, and createdAt is kept as a
 * string.
 */
package com.lorrolix.socialize.bmob.entity;

/**
 * The newest chat sent to one receiver, kept on the device by LatelyChatStore.
 */
public class LatelyChat {
	private String sender;
	private String receiver;
	private String content;
	private String createdAt;

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}

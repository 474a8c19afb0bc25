/*
 * Mutable bean for one chat row. objectId has no setter and type no getter, so reflection-based
 * readers and writers are what fill or read them. state and type are Integer so a missing field
 * stays null, while their setters take int.
 */
package com.lorrolix.socialize.bmob.entity;

/**
 * One row of the ChatMessage table: state 0 is unread, 1 read; createdAt is set by the server.
 */
public class ChatMessage {
	private String objectId;
	private String sender;
	private String receiver;
	private String content;
	private Integer state;
	private Integer type;
	private String createdAt;

	public String getObjectId() {
		return objectId;
	}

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

	/**
	 * Returns null if state was never set; unboxing that to int throws NullPointerException.
	 */
	public Integer getState() {
		return state;
	}

	/**
	 * Takes an int, so a caller can never set state to null through this method.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}

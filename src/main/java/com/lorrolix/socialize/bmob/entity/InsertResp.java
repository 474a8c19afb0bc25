/*
 * Carries the objectId and createdAt strings returned for an inserted record. Neither value is
 * parsed, and both stay null until their setters run.
 */
package com.lorrolix.socialize.bmob.entity;

public class InsertResp {
	private String createdAt;

	private String objectId;

	public String getCreatedAt() {
		return createdAt;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@Override
	public String toString() {
		return "InsertResp [objectId=" + objectId + ", createdAt=" + createdAt
				+ "]";
	}
}

/*
 * Stores one level record: object id, user id, level number, score and star count, shared through
 * the LevelRecord interface. Every numeric field is a boxed Integer, so each numeric getter
 * returns null when its value was never set.
 */
package com.lorrolix.socialize.bmob.entity;

import com.lorrolix.socialize.LevelRecord;

public class LevelData implements LevelRecord{
	private String objectId;
	private String userId;
	private Integer level;
	private Integer score;
	private Integer starNum;

	@Override
	public Integer getLevel() {
		return level;
	}

	@Override
	public String getObjectId() {
		return objectId;
	}

	@Override
	public Integer getScore() {
		return score;
	}

	@Override
	public Integer getStarNum() {
		return starNum;
	}

	/**
	 * getUserId is not part of LevelRecord, so code that holds only the interface type cannot
	 * reach the user id.
	 */
	public String getUserId() {
		return userId;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setStarNum(Integer starNum) {
		this.starNum = starNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "LevelData [objectId=" + objectId + ", userId=" + userId
				+ ", level=" + level + ", score=" + score + ", starNum="
				+ starNum + "]";
	}
	
}

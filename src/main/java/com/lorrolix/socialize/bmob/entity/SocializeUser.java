/*
 * Holds a player's profile from a social channel (channel code and user id, names, gender, avatar
 * URL and file name, passed level and score) behind the SocialUser interface. Two getters swap
 * nulls for defaults. compareTo orders users by passed level, highest first.
 */
package com.lorrolix.socialize.bmob.entity;

import com.lorrolix.socialize.SocialUser;

public class SocializeUser implements SocialUser {

	private String objectId;
	private String channalCode;
	private String channalUserId;
	private String username;
	private Integer gender;
	private String firstName;
	private String lastName;
	private String displayName;
	private String headPicUrl;
	private String headPicFileName;
	private Integer passLevel;
	private Integer score;

	@Override
	public int compareTo(SocialUser another) {
		// Subtracts this user's level from the other user's level, so higher levels sort first.
		// With this at 3 and another at 5, the result is 2, which places this after another.
		// Missing levels count as 0 through getPassLevel.
		return another.getPassLevel() - getPassLevel();
	}

	@Override
	public String getChannalCode() {
		return channalCode;
	}

	@Override
	public String getChannalUserId() {
		return channalUserId;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public Integer getGender() {
		// A null gender is returned as -1, so callers never unbox a null from this getter.
		return gender == null ? -1 : gender;
	}

	@Override
	public String getHeadPicFileName() {
		return headPicFileName;
	}

	@Override
	public String getHeadPicUrl() {
		return headPicUrl;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getObjectId() {
		return objectId;
	}

	@Override
	public Integer getPassLevel() {
		// A null pass level reads as 0, which also keeps compareTo from unboxing a null.
		return passLevel == null ? 0 : passLevel;
	}

	@Override
	public Integer getScore() {
		// Unlike the pass level, a missing score is returned as null.
		return score;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public void setChannalCode(String channalCode) {
		this.channalCode = channalCode;
	}

	public void setChannalUserId(String channalUserId) {
		this.channalUserId = channalUserId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setHeadPicFileName(String headPicFileName) {
		this.headPicFileName = headPicFileName;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setPassLevel(Integer passLevel) {
		this.passLevel = passLevel;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		return "SocializeUser [objectId=" + objectId + ", channalCode="
				+ channalCode + ", channalUserId=" + channalUserId
				+ ", username=" + username + ", gender=" + gender
				+ ", firstName=" + firstName + ", lastName=" + lastName
				+ ", displayName=" + displayName + ", headPicUrl="
				+ headPicUrl + ", headPicFileName=" + headPicFileName
				+ ", passLevel=" + passLevel + ", score=" + score + "]";
	}

}

/*
 * A read view of a player: ids, channel id and code, names, gender, pass level, score and head
 * picture. Users can be compared with one another; implementers define the order.
 */
package com.lorrolix.socialize;

public interface SocialUser extends Comparable<SocialUser> {
	String getObjectId();

	String getUsername();

	String getFirstName();

	String getLastName();

	String getDisplayName();

	Integer getGender();

	Integer getPassLevel();

	Integer getScore();

	String getHeadPicUrl();

	String getHeadPicFileName();

	String getChannalUserId();

	String getChannalCode();
}

/*
 * A read view of one level result: the level, score, stars and server object id.
 */
package com.lorrolix.socialize;

public interface LevelRecord{
	Integer getLevel();
	Integer getScore();
	Integer getStarNum();
	String getObjectId();
}

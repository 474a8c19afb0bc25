/*
 * Fields are public and also readable through getters; getLevel returns levelIndex, and the sort
 * key order comes from OrderedItem.
 */
package com.lorrolix.jellysplash.util;

/**
 * A level's best result as stored locally ("score|stars" under the level number).
 */
public class LevelRecord extends OrderedItem {
	public int score;
	public int starNum;
	public int levelIndex;

	public int getScore() {
		return score;
	}

	public int getStarNum() {
		return starNum;
	}

	public int getLevel() {
		return levelIndex;
	}
}

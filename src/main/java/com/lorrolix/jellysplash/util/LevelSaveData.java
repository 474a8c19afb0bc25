/*
 * Fills the three inherited fields in one constructor call; order keeps its default of 0.
 */
package com.lorrolix.jellysplash.util;

/**
 * A level result about to be saved locally.
 */
public final class LevelSaveData extends LevelRecord {

	public LevelSaveData(int level, int score, int starNum) {
		this.levelIndex = level;
		this.score = score;
		this.starNum = starNum;
	}
}

/*
 * Mutable set of level completion parameters: target score, move and time limits, free binding and
 * vine counts, and a map of element targets. The fields are package-private, so code in this
 * package can set them without the setters.
 */
package com.lorrolix.jellysplash.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 过关卡条件.
 * 
 */
public class PassCondition {
	/**
	 * Returns the stored map itself, so changes made through it stay in this condition.
	 */
	public Map<String, Integer> getCollectElementMap() {
		return this.collectElementMap;
	}

	public int getFreeBindingCount() {
		return this.freeBindingCount;
	}

	public int getFreeVineCount() {
		return this.freeVineCount;
	}

	public int getMoveLimitCount() {
		return this.moveLimitCount;
	}

	public int getTargetScore() {
		return this.targetScore;
	}

	public int getTimeLimitSeconds() {
		return this.timeLimitSeconds;
	}

	/**
	 * Replaces the empty map created with the object, so passing null leaves getCollectElementMap
	 * returning null.
	 */
	public void setCollectElementMap(Map<String, Integer> collectElementMap) {
		this.collectElementMap = collectElementMap;
	}

	public void setFreeBindingCount(int freeBindingCount) {
		this.freeBindingCount = freeBindingCount;
	}

	public void setFreeVineCount(int freeVineCount) {
		this.freeVineCount = freeVineCount;
	}

	public void setMoveLimitCount(int moveLimitCount) {
		this.moveLimitCount = moveLimitCount;
	}

	public void setTargetScore(int targetScore) {
		this.targetScore = targetScore;
	}

	public void setTimeLimitSeconds(int timeLimitSeconds) {
		this.timeLimitSeconds = timeLimitSeconds;
	}

	@Override
	public String toString() {
		return "PassCondition [targetScore=" + targetScore + ", moveLimitCount=" + moveLimitCount
				+ ", timeLimitSeconds=" + timeLimitSeconds + ", freeBindingCount=" + freeBindingCount
				+ ", freeVineCount=" + freeVineCount + ", collectElementMap=" + collectElementMap + "]";
	}

	int targetScore;
	int moveLimitCount;
	int timeLimitSeconds;
	int freeBindingCount;
	int freeVineCount;
	Map<String, Integer> collectElementMap = new HashMap<String, Integer>();
}

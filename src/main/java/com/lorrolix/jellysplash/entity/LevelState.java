/*
 * Mutable per-level progress record: score, star count, reward coins, remaining moves and seconds,
 * free item counts and a map of elements to collect. Values change only through the setters and
 * resetStarNum; AddTimeTask, for one, reads leftTimeSeconds and writes back a capped sum.
 */
package com.lorrolix.jellysplash.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 某关的游戏状态,当前关卡游戏状态的封装，比如当前关卡过了的最大分数.
 * 
 */
public final class LevelState {
	/** 关卡 */
	private int level;
	/** 游戏当前分数 */
	private int currScore;
	/** 最好的分数 */
	private int bestScore;
	/** 关卡星级 */
	private int starNum;
	/** 关卡通关后奖励的金币数 */
	private int rewardCoins;
	/** 关卡的剩余操作次数 */
	private int leftMoveCount;
	/** 关卡的剩余时间 */
	private int leftTimeSeconds;
	/** 关卡的免费束缚道具数 */
	private int freeBindingCount;
	/** 关卡的免费藤蔓道具数 */
	private int freeVineCount;
	/** 目标收集元素数 */
	private Map<String, Integer> collectElementMap = new HashMap<String, Integer>();

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getCurrScore() {
		return this.currScore;
	}

	public final void setCurrScore(int currScore) {
		this.currScore = currScore;
	}

	/**
	 * starNum starts at 0 and only resetStarNum changes it, always to 3; no setter takes another
	 * value.
	 */
	public final int getStarNum() {
		return this.starNum;
	}

	/**
	 * bestScore has no getter; inside this class only toString reads it.
	 */
	public final void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public final void resetStarNum() {
		this.starNum = 3;
	}

	public final void setRewardCoins(int rewardCoins) {
		this.rewardCoins = rewardCoins;
	}

	public final int getRewardCoins() {
		return rewardCoins;
	}

	public final void setLeftMoveCount(int leftMoveCount) {
		this.leftMoveCount = leftMoveCount;
	}

	public final int getLeftMoveCount() {
		return leftMoveCount;
	}

	public final void setLeftTimeSeconds(int leftTimeSeconds) {
		this.leftTimeSeconds = leftTimeSeconds;
	}

	public final int getLeftTimeSeconds() {
		return leftTimeSeconds;
	}

	public final void setFreeBindingCount(int freeBindingCount) {
		this.freeBindingCount = freeBindingCount;
	}

	public final int getFreeBindingCount() {
		return freeBindingCount;
	}

	public final void setFreeVineCount(int freeVineCount) {
		this.freeVineCount = freeVineCount;
	}

	/**
	 * Returns the map created with this object rather than a copy, so callers change the
	 * collection targets directly; it is never null, since no setter replaces it.
	 */
	public final Map<String, Integer> getCollectElementMap() {
		return collectElementMap;
	}

	public final int getFreeVineCount() {
		return freeVineCount;
	}

	@Override
	public final String toString() {
		return "CurrState [level=" + level + ", currScore=" + currScore + ", bestScore=" + bestScore + ", starNum="
				+ starNum + ", rewardCoins=" + rewardCoins + ", leftMovetCount=" + leftMoveCount
				+ ", leftTimeSeconds=" + leftTimeSeconds + ", hasFreeBindingCount=" + freeBindingCount
				+ ", hasFreeVineCount=" + freeVineCount + ", hasCollectElementMap=" + collectElementMap + "]";
	}
}

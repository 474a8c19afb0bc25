/*
 * Helper rules for level progress, outcome judging and coins. Level records come from
 * SocializeContext.storage while a session is logged in. Otherwise they come from the "gameData"
 * preferences, where each key is a level number and each value a "score|stars" string.
 * evaluateResult compares a PassCondition with the current LevelState. Coins live under "myCoins"
 * in the "gameSetting" preferences. Both preference sets are fetched from ResourceManager, so they
 * must be loaded there first.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.jellysplash.entity.PassCondition;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.socialize.SocializeContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 游戏的一些辅助方法
 */
public final class GameHelper {
	
	/**
	 * Counts consecutive levels with a record from level 1 up to 200, stopping at the first gap:
	 * records for 1, 2, 3 and 5 give 3.
	 */
	public static int getLevelCount(){
		int levelCount = 0;
		if(SocializeContext.session!=null&&SocializeContext.session.isLoggedIn()){
			for(int i=1;i<=200;i++){
				com.lorrolix.socialize.LevelRecord record = SocializeContext.storage.loadLevelData(i);
				if(record != null){
					levelCount = i;
				}else{
					break;
				}
			}
		}else{
			for(int i=1;i<=200;i++){
				String recordStr = PreferencesHelper.readString(getDataPreferences(), i+"");
				if(recordStr!=null&&!"".equals(recordStr)){
					levelCount = i;
				}else{
					break;
				}
			}
		}
		return levelCount;
	}
	
	public static JudgeResult evaluateResult(PassCondition condition,LevelState state){
		JudgeResult result = JudgeResult.goOn;
		// A time limit takes precedence over a move limit; with neither set, the result stays
		// goOn.
		if(condition.getTimeLimitSeconds() > 0){
			// Zero seconds left counts as time up.
			if(state.getLeftTimeSeconds() > 0){
				if(meetsCondition(condition, state)){
					// Meeting the goal before time runs out yields gift rather than ending the
					// level.
					result = JudgeResult.gift;
				}else{
					result = JudgeResult.goOn;
				}
			}else{
				if(meetsCondition(condition, state)){
					result = JudgeResult.success;
				}else{
					result = JudgeResult.fail;
				}
			}
		}else if(condition.getMoveLimitCount() > 0){
			if(state.getLeftMoveCount() > 0){
				if(meetsCondition(condition, state)){
					// Meeting the goal with moves left yields reward rather than ending the level.
					result = JudgeResult.reward;
				}else{
					result = JudgeResult.goOn;
				}
			}else{
				if(meetsCondition(condition, state)){
					result = JudgeResult.success;
				}else{
					result = JudgeResult.fail;
				}
			}
		}
		return result;
	}
	
	public static LevelRecord getLevelRecord(int levelIndex){
		LevelRecord lr = null;
		if(SocializeContext.session!=null&&SocializeContext.session.isLoggedIn()){
			com.lorrolix.socialize.LevelRecord record = SocializeContext.storage.loadLevelData(levelIndex);
			if(record!=null){
				lr = new LevelRecord();
				lr.score=record.getScore();
				lr.starNum=record.getStarNum();
				lr.levelIndex=levelIndex;
			}
		}else{
			String recordStr = PreferencesHelper.readString(getDataPreferences(), levelIndex+"");
			if(recordStr!=null&&!"".equals(recordStr)){
				// A stored value such as "1200|3" gives score 1200 and starNum 3. A value that
				// does not split into exactly two parts gives null, and a non-numeric part makes
				// Integer.parseInt throw.
				String[] temp = recordStr.split("\\|");
				if(temp!=null&&temp.length==2){
					lr = new LevelRecord();
					lr.score=Integer.parseInt(temp[0]);
					lr.starNum=Integer.parseInt(temp[1]);
					lr.levelIndex=levelIndex;
				}
			}
		}
		return lr;
	}
	
	public static int getLevelScore(int levelIndex){
		// Returns 0 for a level without a record.
		int levelScore = 0;
		LevelRecord levelRecord = getLevelRecord(levelIndex);
		if(levelRecord!=null){
			levelScore = levelRecord.score;
		}
		return levelScore;
	}
	
	public static List<LevelRecord> getLevelRecords(){
		List<LevelRecord> result = new ArrayList<LevelRecord>();
		// Reads only the local preferences, even when a session is logged in. Each key is parsed
		// as the level index, so every key must be numeric.
		Map<String, ?> keyValues = getDataPreferences().get();
		for (String key: keyValues.keySet()) {
			String recordStr = PreferencesHelper.readString(getDataPreferences(), key);
			if(recordStr != null && !"".equals(recordStr)){
				String[] temp = recordStr.split("\\|");
				if(temp != null && temp.length == 2){
					LevelRecord levelRecord = new LevelRecord();
					levelRecord.score = Integer.parseInt(temp[0]);
					levelRecord.starNum = Integer.parseInt(temp[1]);
					levelRecord.levelIndex = Integer.parseInt(key);
					// order is set to the level index before the list is sorted with
					// OrderComparator.
					levelRecord.order = levelRecord.levelIndex;
					result.add(levelRecord);
				}
			}
		}
		Collections.sort(result,new OrderComparator());
		return result;
	}
	
	private static boolean meetsCondition(PassCondition condition,LevelState state){
		//目标分数
		if(condition.getTargetScore()>0){
			if(state.getCurrScore()<condition.getTargetScore()){
				return false;
			}
		}
		//自由绑定数量
		if(condition.getFreeBindingCount()>0){
			if(state.getFreeBindingCount()<condition.getFreeBindingCount()){
				return false;
			}
		}
		//自由藤蔓数量
		if(condition.getFreeVineCount()>0){
			if(state.getFreeVineCount()<condition.getFreeVineCount()){
				return false;
			}
		}
		//收集的元素
		if(condition.getCollectElementMap()!=null){
			boolean meet = true;
			Map<String,Integer> targetMap = condition.getCollectElementMap();
			Map<String,Integer> herMap = state.getCollectElementMap();
			for(String key : targetMap.keySet()){
				Integer targetCount = targetMap.get(key);
				// Every element in the target map must be present in the state map with at least
				// the target count. E.g. target {red:10} fails for state {red:9} and for a state
				// without red.
				if(herMap.get(key)==null||herMap.get(key)<targetCount){
					meet = false;
					break;
				}
			}
			if(!meet){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取金币数量
	 */
	public static int getCoins(){
		return PreferencesHelper.readInt(getSettingPreferences(), "myCoins");
	}
	
	public static void setCoins(int coins){
		PreferencesHelper.writeInt(getSettingPreferences(), "myCoins", coins, true);
	}
	
	public static Preferences getSettingPreferences(){
		return ResourceManager.getInstance().get("gameSetting", Preferences.class);
	}
	
	public static Preferences getDataPreferences(){
		return ResourceManager.getInstance().get("gameData", Preferences.class);
	}
	
	/**
	 * 裁决结果
	 */
	public enum JudgeResult{
		/**
		 * 继续
		 */
		goOn,
		/**
		 * 失败结束
		 */
		fail,
		/**
		 * 成功结束
		 */
		success,
		/**
		 * 奖励开启
		 */
		reward,
		/**
		 * Returned while a time-limited level still has time left and its goal is already met.
		 */
		gift
	}
}

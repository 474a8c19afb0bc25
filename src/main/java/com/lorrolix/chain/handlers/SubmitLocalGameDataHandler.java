/*
 * Uploads every local level record to the backend on a user's first login, in pages of PAGE_SIZE.
 * Pages go out one at a time. Each non-final page's SubmitBatchCallback calls submitByStep again
 * with the next page number, and the last page's SubmitFinalCallback also updates the user's
 * totals. SubmitStepCallback then advances the chain, on success or failure.
 */
package com.lorrolix.chain.handlers;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.jellysplash.util.LevelRecord;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提交本地的游戏数据到后台.
 * 
 *
 */
public final class SubmitLocalGameDataHandler implements ChainHandler{
	/**
	 * 每一次提交50条.
	 */
	private static final int PAGE_SIZE = 50;
	@Override
	public void handle(Map<String, Object> params,Chain chain) {
		Gdx.app.log(GameConfig.gameName, "SubmitLocalGameDataHandler.handle() - params="+params);
		
		SocialUser user = SocializeContext.storage.loadCurrentUser();
		boolean firstLogin = (Boolean)params.get("firstLogin");
		Gdx.app.log(GameConfig.gameName, "SubmitLocalGameDataHandler.handle() - firstLogin="+firstLogin+",user="+user);
		// Only a first login with a saved backend user uploads. The register step saves that user
		// only after the server returns its object id.
		if(user==null || user.getObjectId()==null || !firstLogin){
			chain.next(params);
			return;
		}
		
		//需要将本地所有游戏关卡数据记录都保存一份到BMOB。
		
		//1.获取本地所有关卡的信息
		SocializeContext.storage.clearLevelDatas();	
		List<LevelRecord> localList = GameHelper.getLevelRecords();
		Gdx.app.log(GameConfig.gameName, "SubmitLocalGameDataHandler.handle() - localList.size="+localList.size());
		// An empty list skips the upload, so submitByStep always has at least one record.
		if (localList ==null || localList.size()<=0) {
			chain.next(params);
			return;
		}
			
		//2.批量保存到Bomb上
		
		int maxTimes = localList.size()/PAGE_SIZE;
		// Rounds up. 120 records give 120/50 = 2, plus 1 for the remainder of 20, so 3 pages; 100
		// records give exactly 2.
		maxTimes =localList.size()%PAGE_SIZE!=0?maxTimes+1:maxTimes;
		submitByStep(localList, user, maxTimes, PAGE_SIZE, 1, new SubmitStepCallback(this,chain, params));
	
	}

	/**
	 * Submits the 1-based page pageNum and relies on its callback to call back here with the next
	 * page, so pages go out strictly in order.
	 */
	final void submitByStep(final List<LevelRecord> localList, SocialUser user,int maxTimes, final int pageSize,int pageNum,Callback callback) {		
		Gdx.app.log(GameConfig.gameName, "submitByStep() - localList.size="+ localList.size() + ",maxTimes=" + maxTimes+",pageSize="+pageSize+",pageNum="+pageNum);
		int start= (pageNum-1)*pageSize;
		int end= pageNum*pageSize;
		
		// Clamps the last page: with 120 records, page 3 covers indices 100 to 120, not 100 to
		// 150.
		end=end>localList.size()?localList.size():end;
		Gdx.app.log(GameConfig.gameName, "submitByStep() -localList.size="+localList.size()+",pageNum="+pageNum+",start="+start+",end="+end);
		final List<com.lorrolix.socialize.LevelRecord> levelDataList = buildLevelDataList(localList.subList(start, end), user.getObjectId());
		// Pages before maxTimes use a plain batch save. The last page, or the only one when
		// maxTimes is 1, also updates the user's totals.
		if (pageNum < maxTimes) {
			BmobHelper.batchSaveLevelDatas(levelDataList, new SubmitBatchCallback(this,levelDataList,localList,user,maxTimes,pageSize,pageNum,callback));
		}else{
			// 最后一批
			SocialUser total = buildUser(localList, user.getObjectId());
			BmobHelper.saveLevelDatasAndUpdateUserInfo(levelDataList, total,new SubmitFinalCallback(this,levelDataList,total,callback));
		}
	}

	/**
	 * Builds the totals sent with the last page from all local records, not just that page.
	 */
	private static SocialUser buildUser(List<LevelRecord> localList,String bmobUserId) {
		SocializeUser user = new SocializeUser();
		// passLevel is the level of the last record in the list, which is sorted by level, so the
		// highest. score sums every record.
		int passLevel = localList.get(localList.size()-1).getLevel();
		int score=0;
		for(LevelRecord levelRecord : localList){
			score += levelRecord.getScore();
		}
		user.setObjectId(bmobUserId);
		user.setScore(score);
		user.setPassLevel(passLevel);
		return user;
	}

	/**
	 * Converts records into backend LevelData entries tied to the user id; object ids are filled
	 * in later from the save response.
	 */
	private static List<com.lorrolix.socialize.LevelRecord> buildLevelDataList(List<LevelRecord> localList,String bmobUserId) {
		List<com.lorrolix.socialize.LevelRecord> levelDataList = new ArrayList<com.lorrolix.socialize.LevelRecord>();
		for(LevelRecord record : localList){
			LevelData levelData = new LevelData();
			levelData.setLevel(record.getLevel());
			levelData.setScore(record.getScore());
			levelData.setStarNum(record.getStarNum());
			levelData.setUserId(bmobUserId);
			levelDataList.add(levelData);
		}
		return levelDataList;
	}


	
	
	/**
	 * Assigns ids by index. A size mismatch is only logged and leaves every entry without a new
	 * id.
	 */
	protected static void setObjectIds(List<com.lorrolix.socialize.LevelRecord> insertList,List<String> objectIds){
		if(insertList.size()!=objectIds.size()){
			Log.e(GameConfig.gameName, "setObjectId() - error, -insertList.size != objectIds.size");
		}else{
			for(int i=0;i<insertList.size();i++){
				((LevelData) insertList.get(i)).setObjectId(objectIds.get(i));
			}
		}
	}
	
}

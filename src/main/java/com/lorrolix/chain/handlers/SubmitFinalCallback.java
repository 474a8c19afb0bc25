/*
 * Handles the last page of a level record upload, which also updates the user's totals on the
 * backend. On success it stores the object ids and the page locally and copies the totals onto the
 * stored current user. In both cases the outer callback, if present, gets the result.
 */
package com.lorrolix.chain.handlers;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.List;

final class SubmitFinalCallback implements Callback{
	
	final SubmitLocalGameDataHandler handler;
	private final List levelDataList;
	private final SocialUser total;
	private final Callback callback;

	SubmitFinalCallback(SubmitLocalGameDataHandler handler, List levelDataList, SocialUser total, Callback callback) {
		super();
		this.handler=handler;
		this.levelDataList = levelDataList;
		this.total = total;
		this.callback = callback;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			List<String> objectIds = (List<String>)callbackData.data;
			SubmitLocalGameDataHandler.setObjectIds(levelDataList, objectIds);
			
			//循环执行完毕后,需要将LevelData更新到数据库
			SocializeContext.storage.saveLevelDatas(levelDataList);
			// The user's totals on the server now hold the uploaded levels; the local user follows.
			SocializeUser user = (SocializeUser) SocializeContext.storage.loadCurrentUser();
			// total comes from buildUser over all local records. For example, scores 10, 20 and 30
			// on levels 1 to 3 give score 60 and passLevel 3.
			user.setScore(total.getScore());
			user.setPassLevel(total.getPassLevel());
			SocializeContext.storage.saveCurrentUser(user);
			if(callback !=null){
				callback.onResult(callbackData);
			}
		}else{
			if(callback !=null){
				callback.onResult(callbackData);
			}
		}
	}
}

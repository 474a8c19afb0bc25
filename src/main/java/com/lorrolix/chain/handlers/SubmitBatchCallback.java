/*
 * Handles one non-final page of a level record upload. On success it copies the server's object
 * ids onto the page, saves the page locally and asks the handler to submit the next page. On
 * failure it passes the result to the outer callback, which ends the loop.
 */
package com.lorrolix.chain.handlers;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;

import java.util.List;

final class SubmitBatchCallback implements Callback{

	final SubmitLocalGameDataHandler handler;
	private final List levelDataList;
	private final List localList;
	private final SocialUser user;
	private final int maxTimes;
	private final int pageSize;
	private final int pageNum;
	private final Callback callback;

	SubmitBatchCallback(SubmitLocalGameDataHandler handler, List levelDataList, List localList, SocialUser user,
			int maxTimes, int pageSize, int pageNum, Callback callback) {
		super();
		this.handler=handler;
		this.levelDataList = levelDataList;
		this.localList = localList;
		this.user = user;
		this.maxTimes = maxTimes;
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.callback = callback;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			List<String> objectIds = (List<String>)callbackData.data;
			// The ids match the page's entries by position; if the counts differ, none are set.
			SubmitLocalGameDataHandler.setObjectIds(levelDataList, objectIds);
			
			//操作LevelData成功后,需要将LevelData更新到数据库(持久层)
			SocializeContext.storage.saveLevelDatas(levelDataList);
			//继续循环处理.
			handler.submitByStep(localList, user, maxTimes, pageSize, pageNum + 1,callback);
		}else{
			if (callback !=null) {
				callback.onResult(callbackData);
			}
		}
	}
}

package com.lorrolix.chain.handlers;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.SocializeContext;

import java.util.List;

final class SubmitFinalCallback implements Callback{
	
	final SubmitLocalGameDataHandler handler;
	private final List levelDataList;
	private final Callback callback;

	SubmitFinalCallback(SubmitLocalGameDataHandler handler, List levelDataList, Callback callback) {
		super();
		this.handler=handler;
		this.levelDataList = levelDataList;
		this.callback = callback;
	}

	@Override
	public void onCallback(BmobResult callbackData) {
		// Both branches hand the result to the outer callback. Only success assigns ids and saves
		// the last batch locally.
		if(callbackData.result){
			List<String> objectIds = (List<String>)callbackData.data;
			SubmitLocalGameDataHandler.setObjectIds(levelDataList, objectIds);
			
			//循环执行完毕后,需要将LevelData更新到数据库
			SocializeContext.storage.saveLevelDatas(levelDataList);
			if(callback !=null){
				callback.onCallback(callbackData);
			}
		}else{
			if(callback !=null){
				callback.onCallback(callbackData);
			}
		}
	}
}

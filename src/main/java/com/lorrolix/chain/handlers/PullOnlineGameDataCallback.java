/*
 * Receives a returning user's level data downloaded from the backend and saves any returned list
 * to local storage. A failed download is only logged. The chain advances either way, so the result
 * already set in params stands.
 */
package com.lorrolix.chain.handlers;

import android.util.Log;

import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocializeContext;

import java.util.List;
import java.util.Map;

final class PullOnlineGameDataCallback implements Callback{

	final PullOnlineGameDataHandler handler;
	private final Chain chain;
	private final Map params;
	

	PullOnlineGameDataCallback(PullOnlineGameDataHandler handler, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			List levelDataList = (List)callbackData.data;
			if(levelDataList !=null){
				Log.i(GameConfig.gameName, "PullOnlineGameDataHandler.handle() - levelDataList.size="+levelDataList.size());
				SocializeContext.storage.saveLevelDatas(levelDataList);
			}
		}else{
			Log.i(GameConfig.gameName, "PullOnlineGameDataHandler.handle() - failed,callback.msg="+callbackData.message);
		}
		// Runs on both paths, so a download error never ends the chain.
		chain.next(params);
	}
}

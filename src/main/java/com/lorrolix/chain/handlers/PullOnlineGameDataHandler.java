/*
 * Chain step that replaces local level data with the backend copy for a returning user. A first
 * login, no stored user, or a stored user without an object id skips the download.
 */
package com.lorrolix.chain.handlers;

import android.util.Log;

import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;

import java.util.Map;

/**
 * 从服务器拉取游戏数据.
 * 
 *
 */
public final class PullOnlineGameDataHandler implements ChainHandler{

	@Override
	public void handle(Map<String, Object> params, Chain chain) {
		Log.i(GameConfig.gameName, "PullOnlineGameDataHandler.handle() - params="+params);
		SocialUser user = SocializeContext.storage.loadCurrentUser();
		boolean firstLogin = (Boolean)params.get("firstLogin");
		// Success is set here, before any download, so a later download failure still reports
		// success.
		params.put("result", true);
		params.put("msg", "success");
		if(firstLogin || user==null || user.getObjectId()==null){
			chain.next(params);
			return;
		}
		
		//从Bomb上拉取云端的数据
		SocializeContext.storage.clearLevelDatas();
		BmobHelper.getUserAllLevelData(user.getObjectId(), new PullOnlineGameDataCallback(this,chain,params));
	}
	
	
}

/*
 * Chain step that asks SocialBridge for one page of friends from the platform named in params,
 * using the context, pageSize and pageNum entries. The chain continues only when
 * GetFriendsCallback receives onComplete.
 */
package com.lorrolix.chain.handlers;

import android.content.Context;
import android.util.Log;

import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.chain.social.SocialBridge;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取好友的处理器，实际调用交给对应的平台的实现中去完成。
 * 
 *
 */
public final class GetFriendsHandler implements ChainHandler{

	@Override
	public void handle(Map<String,Object> params,Chain chain) {
		Log.i(GameConfig.gameName, "GetFriendsHandler.handle() - params="+params+",chain="+chain);
		
		Context context = (Context) params.get("context");
		Integer pageSize = (Integer) params.get("pageSize");
		Integer pageNum = (Integer) params.get("pageNum");
		String platformName = (String) params.get("platformName");
		
		Log.i(GameConfig.gameName, "GetFriendsHandler.handle() - context="+context+",pageSize="+pageSize+",pageNum="+pageNum);
		// This fresh list is handed to SocialBridge for the results. It is never put into params,
		// so later handlers cannot read it from there.
		final List<SocialUser> friends = new ArrayList<SocialUser>();
		SocialBridge.getFriends(pageSize,pageNum,friends, context, platformName,new GetFriendsCallback(this,chain,params));
	}


}

/*
 * Chain step that looks up the backend user matching the social account's channel user id, read
 * from params under "socializeUser". With no social user or an empty id it moves straight on;
 * otherwise GetBmobUserCallback stores any match under "bmobUser" and advances or ends the chain.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Map;

/**
 * 处理器：获取后台的用户信息。
 * 
 *
 */
public final class GetBmobUserHandler implements ChainHandler{
	@Override
	public void handle(Map<String,Object> params,Chain chain){
		Gdx.app.log(GameConfig.gameName, "GetBmobUserHandler.handle() - params="+params);
		SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
		Gdx.app.log(GameConfig.gameName, "GetBmobUserHandler.handle() - socializeUser="+socializeUser);
		// Reset first so a stale value cannot reach RegisterHandler's first-login check.
		params.put("bmobUser", null);
		if(socializeUser ==null){
			chain.next(params);
			return;
		}
		String channalUserId = socializeUser.getChannalUserId();
		if (channalUserId!=null && !"".equals(channalUserId)) {
			BmobHelper.getBmobUserByChannalUserId(channalUserId, new GetBmobUserCallback(this,params,chain));
		}else{
			chain.next(params);
		}
	}

	
	
}

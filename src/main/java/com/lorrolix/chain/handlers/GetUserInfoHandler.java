/*
 * Chain step that fetches the social account's basic profile for the platform named in params;
 * GetUserInfoCallback then decides whether the chain continues or finishes.
 */
package com.lorrolix.chain.handlers;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.chain.social.SocialBridge;
import com.lorrolix.jellysplash.GameConfig;

import java.util.Map;

/**
 * 
 * 获取社交帐号的基本信息的处理器
 * 
 *
 */
public final class GetUserInfoHandler implements ChainHandler{

	@Override
	public void handle(Map<String,Object> params,Chain chain) {
		Gdx.app.log(GameConfig.gameName, "GetUserInfoHandler.handle() - params="+params);
		Context context = (Context) params.get("context");
		String platformName = (String) params.get("platformName");
		SocialBridge.getUserInfo(context,platformName,new GetUserInfoCallback(this,params,chain));
	}

	
}

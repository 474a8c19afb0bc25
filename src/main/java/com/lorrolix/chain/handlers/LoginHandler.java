/*
 * Chain step that starts a login on the social platform named in params, using the Android context
 * there; LoginCallback continues or ends the chain when the login reports back.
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
 * 执行登入动作.
 * 
 *
 */
public final class LoginHandler implements ChainHandler{

	@Override
	public void handle(Map<String,Object> params,Chain chain) {
		Gdx.app.log(GameConfig.gameName, "LoginHandler.handle() - params="+params);
		Context context = (Context) params.get("context");
		String platformName = (String) params.get("platformName");
		SocialBridge.login(context,platformName,new LoginCallback(this,chain,params));
		
	}

	
}

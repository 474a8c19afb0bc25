/*
 * Receives the social platform's profile lookup. On success the user goes into params under
 * "socializeUser" for later handlers and the chain advances. On failure params get result=false
 * and the error message, and finish ends the chain early.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialUser;

import java.util.Map;

final class GetUserInfoCallback implements Callback{

	final GetUserInfoHandler handler;
	private final Map params;
	private final Chain chain;

	GetUserInfoCallback(GetUserInfoHandler handler,Map params,Chain chain) {
		super();
		this.handler = handler;
		this.params = params;
		this.chain = chain;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			SocialUser user = (SocialUser)callbackData.data;
			Gdx.app.log(GameConfig.gameName, "GetUserInfoHandler.handle.callback() - user"+user);
			params.put("socializeUser", user);
			chain.next(params);
		}else{
			params.put("result", false);
			params.put("msg", callbackData.message);
			chain.finish(params);
		}
	}
	
	
}

/*
 * Handles the platform login result. On success it records a LOGIN action in local storage and
 * advances the chain. On failure it puts result=false and the error message in params and ends the
 * chain through finish, so no later handler runs.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.IStorageHelper;
import com.lorrolix.socialize.SocializeContext;

import java.util.Map;

final class LoginCallback implements Callback{

	final LoginHandler handler;
	private final Chain chain;
	private final Map params;
	
	
	

	LoginCallback(LoginHandler handler, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			Gdx.app.log(GameConfig.gameName, "LoginHandler.handle.callback() - login success.");
			//登入成功
			SocializeContext.storage.recordAction(IStorageHelper.ActionType.LOGIN, "");
			
			chain.next(params);
		}else{
			params.put("result", false);
			params.put("msg", callbackData.message);
			chain.finish(params);
		}
	}
}

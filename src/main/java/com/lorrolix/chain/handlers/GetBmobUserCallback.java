package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Map;

final class GetBmobUserCallback implements Callback{

	final GetBmobUserHandler handler;
	private final Map params;
	private final Chain chain;
	

	GetBmobUserCallback(GetBmobUserHandler handler,Map params,Chain chain) {
		super();
		this.handler=handler;
		this.params = params;
		this.chain = chain;
	}


	@Override
	public void onResult(BmobResult callbackData) {
		// When no user matches (message left at "error"), bmobUser stays null, which
		// RegisterHandler treats as a first login. A failed lookup ends the chain with its message.
		if(callbackData.success){
			SocializeUser bmobUser = (SocializeUser) callbackData.data;
			if(bmobUser !=null){
				params.put("bmobUser", bmobUser);
			}
			Gdx.app.log(GameConfig.gameName, "GetBmobUserHandler.handle() - bmobUser="+bmobUser);
		}else if(!"error".equals(callbackData.message)){
			params.put("result", false);
			params.put("msg", callbackData.message);
			chain.finish(params);
			return;
		}
		chain.next(params);
	}
}

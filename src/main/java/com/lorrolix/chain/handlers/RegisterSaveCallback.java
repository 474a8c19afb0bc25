package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Map;

final class RegisterSaveCallback implements Callback{
	
	final RegisterHandler handler;
	private final SocializeUser socializeUser;
	private final Chain chain;
	private final Map params;

	RegisterSaveCallback(RegisterHandler handler, SocializeUser socializeUser, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.socializeUser = socializeUser;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		// The server returns the new object id. Only then is the user saved locally, where later
		// handlers read it via storage.loadCurrentUser. Failure does not stop the chain.
		if (callbackData.success) {
			// 保存用户到云端成功,记录到持久层中.
			String objectId = (String)callbackData.data;
			Gdx.app.log(GameConfig.gameName, "RegisterHandler.handle() - save bmobUser success, objectId="+objectId);
			socializeUser.setObjectId(objectId);
			SocializeContext.storage.saveCurrentUser(socializeUser);
		}
		chain.next(params);
	}

}

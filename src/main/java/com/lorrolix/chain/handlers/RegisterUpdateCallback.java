/*
 * Completes the backend update of an existing user. On success the merged user is saved as the
 * current local user, and the chain advances whether or not the update worked.
 */
package com.lorrolix.chain.handlers;

import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Map;

final class RegisterUpdateCallback implements Callback{

	final RegisterHandler handler;
	private final SocializeUser socializeUser;
	private final Chain chain;
	private final Map params;

	RegisterUpdateCallback(RegisterHandler handler, SocializeUser socializeUser, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.socializeUser = socializeUser;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		if(callbackData.success){
			//更新成功后,需要将人物信息更新到持久层中
			SocializeContext.storage.saveCurrentUser(socializeUser);
		}
		chain.next(params);
	}
}

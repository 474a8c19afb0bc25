/*
 * Resumes the handler chain once a share attempt reports back, logging the outcome; the chain
 * continues with the same params whether the share succeeded or failed.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;

import java.util.Map;

final class AutoShareCallback implements Callback{

	final AutoShareHandler handler;
	private final Chain chain;
	private final Map params;
	
	

	AutoShareCallback(AutoShareHandler handler, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		Gdx.app.log(GameConfig.gameName, "AutoShareHandler.callback() - callbackData="
				+ callbackData.success + "," + callbackData.message);
		chain.next(params);
		
	}
	
	
}

/*
 * Outer callback for the whole level upload. Once the last page or a failed page reports back, it
 * logs the outcome and advances the chain, so upload errors never stop the handler chain.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;

import java.util.Map;

final class SubmitStepCallback implements Callback{

	final SubmitLocalGameDataHandler handler;
	private final Chain chain;
	private final Map params;

	SubmitStepCallback(SubmitLocalGameDataHandler handler, Chain chain, Map params) {
		super();
		this.handler=handler;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onResult(BmobResult callbackData) {
		Gdx.app.log(GameConfig.gameName, "SubmitLocalGameDataHandler.submitByStep() - callbackData.success="
				+ callbackData.success + ",callbackData.message="+ callbackData.message);
		chain.next(params);
	}
}

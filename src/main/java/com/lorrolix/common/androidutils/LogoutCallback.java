/*
 * Finishes a logout for SocializeHandler, whose innerLogout calls onResult right after removing
 * the platform account. onResult ignores the result it gets, clears the session held by
 * SocializeContext.SocializeManager and logs under the game name.
 */
package com.lorrolix.common.androidutils;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocializeContext;

final class LogoutCallback implements Callback {

	final SocializeHandler socializeHandler;

	LogoutCallback(SocializeHandler socializeHandler) {
		this.socializeHandler = socializeHandler;
	}

	@Override
	public final void onResult(BmobResult result) {
		SocializeContext.SocializeManager.clearSession();
		Gdx.app.log(GameConfig.gameName, "logout sucess");
		
	}
}

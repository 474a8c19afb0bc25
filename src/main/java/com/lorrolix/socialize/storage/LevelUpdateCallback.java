/*
 * Handles the server reply to updating an existing level record and the user's totals. It copies
 * the outcome into the shared result and passes it to the caller's callback; unlike the save
 * callback, it changes no local data.
 */
package com.lorrolix.socialize.storage;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;

final class LevelUpdateCallback implements Callback {
	private final BmobResult result;

	private final Callback callback;
	final LevelDataSubmitter owner;

	LevelUpdateCallback(final LevelDataSubmitter owner
			, final BmobResult result, final Callback callback) {
		super();
		this.owner=owner;
		this.result = result;
		this.callback = callback;
	}

	@Override
	public final void onResult(final BmobResult callbackData) {
		if (callbackData.success) {
			// 更新成功
			this.result.success = true;
			this.result.message = "success";
			
			this.callback.onResult(this.result);
			
			Gdx.app.log(GameConfig.gameName,
					"LevelDataSubmiter.updateLevelDatasAndUpdateUserInfo() - success");
		} else {
			// success keeps the false the submitter set; the server message replaces "error".
			this.result.message = callbackData.message;
			
			this.callback.onResult(this.result);
			Gdx.app.log(GameConfig.gameName,
					"LevelDataSubmiter.updateLevelDatasAndUpdateUserInfo() - error,_callbackData="
							+ callbackData);
		}
	}

}

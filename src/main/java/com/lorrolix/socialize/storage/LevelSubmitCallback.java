/*
 * Handles the server reply to a first level save. On success it stores the returned object id on
 * the level record and rewrites the local line, so later submits of that level take the update
 * path. In either case it fills the shared result and hands it to the caller's callback before
 * logging.
 */
package com.lorrolix.socialize.storage;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.bmob.entity.LevelData;

import java.util.List;

final class LevelSubmitCallback implements Callback { 
	private final LevelData levelData;
	private final BmobResult result;
	private final Callback callback;
	final LevelDataSubmitter owner;

	LevelSubmitCallback(final LevelDataSubmitter owner
			, final LevelData levelData, final BmobResult result
			, final Callback callback) {
		super();
		this.owner=owner;
		this.levelData = levelData;
		this.result = result;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(final BmobResult callbackData) {
		if (callbackData.success) {
			// 创建成功,更新levelData的ObjectId
			List<String> objIds = (List<String>) callbackData.data;
			this.levelData.setObjectId(objIds.get(0));
			// Without this local write, the stored line would still lack the id and the next
			// submit would save the level again.
			owner.storage.saveLevelData(levelData);

			this.result.success = true;
			this.result.message = "success";
			this.callback.onResult(this.result);

			Gdx.app.log(GameConfig.gameName,
					"LevelDataSubmiter.saveLevelDatasAndUpdateUserInfo()- success,finalLevelData="
							+ this.levelData);
		} else {
			// success stays false as the submitter set it; only the server's message is copied.
			this.result.message = callbackData.message;
			this.callback.onResult(this.result);

			Gdx.app.error(GameConfig.gameName,
					"LevelDataSubmiter.saveLevelDatasAndUpdateUserInfo()- error,_callbackData="
							+ callbackData);
		}
	}

}

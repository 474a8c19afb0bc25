/*
 * Records a finished level locally and then sends it to the server. submit merges the result into
 * the stored level line and into the current user's total score and pass level. It then builds a
 * trimmed user copy and calls BmobHelper to save or update. The reply reaches the caller through
 * LevelSubmitCallback or LevelUpdateCallback, which fill one shared BmobResult that starts as a
 * failure. With no stored user, the callback gets the failure at once and nothing is saved.
 */
package com.lorrolix.socialize.storage;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.IStorageHelper;
import com.lorrolix.socialize.LevelRecord;
import com.lorrolix.socialize.LevelSubmitter;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.ArrayList;
import java.util.List;

public final class LevelDataSubmitter implements LevelSubmitter {
	IStorageHelper storage;

	public LevelDataSubmitter(final IStorageHelper storage) {
		super();
		this.storage = storage;
	}

	@Override
	public final void submit(final LevelRecord levelRecord, final Callback callback) {
		final int level = levelRecord.getLevel();
		final int score = levelRecord.getScore();
		final int starNum = levelRecord.getStarNum();
		final SocializeUser currUser = (SocializeUser) storage.loadCurrentUser();

		Gdx.app.log(GameConfig.gameName,
				"LevelDataSubmiter.submit() ﹣ level=" + level
						+ ",score=" + score + ",starNum=" + starNum
						+ ",currUser=" + currUser);

		// The server callback sets this object to success. Failure paths change only its message.
		final BmobResult result = new BmobResult();
		result.message = "error";
		result.success = false;

		if (currUser != null) {
			LevelData levelData = (LevelData) storage.loadLevelData(level);
			// Captured before levelData is replaced below; it picks save over update. A line whose
			// first server save failed has no id yet, and is saved again.
			final boolean isSave = levelData == null || levelData.getObjectId() == null;
			if (levelData != null) {
				//已存在该关卡的数据
				if (score > levelData.getScore()) {
					final int oldScore = levelData.getScore();
					levelData.setScore(score);
					levelData.setStarNum(starNum);
					storage.saveLevelData(levelData);

					currUser.setScore(currUser.getScore()
							+ (score - oldScore));
					storage.saveCurrentUser(currUser);
				}
			} else {
				//不存在该关卡数据
				levelData= new LevelData();
				levelData.setUserId(currUser.getObjectId());
				levelData.setLevel(level);
				levelData.setScore(score);
				levelData.setStarNum(starNum);

				storage.saveLevelData(levelData);

				// A first result for the level sets the pass level to this level and adds the full
				// score to the total.
				currUser.setPassLevel(level);
				currUser.setScore(currUser.getScore() + score);
				storage.saveCurrentUser(currUser);
			}

			final List<LevelRecord> updateList = new ArrayList();
			updateList.add(levelData);
			// A fresh user holding only the id, pass level and score, so the server call carries
			// just these fields. It is read after saveCurrentUser, so any values that storage
			// merged into currUser are included.
			final SocializeUser user = new SocializeUser();
			user.setPassLevel(currUser.getPassLevel());
			user.setScore(currUser.getScore());
			user.setObjectId(currUser.getObjectId());
			if (isSave) {
				// Records read back by PreferencesStorageHelper.loadLevelData carry no user id, so
				// it is filled in before a first save.
				levelData.setUserId(currUser.getObjectId());
				BmobHelper.saveLevelDatasAndUpdateUserInfo(updateList, user,
						new LevelSubmitCallback(this, levelData, result,
								callback));
			} else {
				BmobHelper.updateLevelDatasAndUpdateUserInfo(levelData, user,
						new LevelUpdateCallback(this, result, callback));
			}
		} else {
			// 当前用户信息为空
			Gdx.app.log(GameConfig.gameName,
					"LevelDataSubmiter.submit() - error,currUser is null");

			result.message = "currUser is null";

			// The callback is called here and in both server callbacks without a null check, so
			// callers must pass one.
			callback.onResult(result);
		}
	}
}

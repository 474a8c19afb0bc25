/*
 * Interface only; implementations decide where the data lives. saveLevelDatas and clearLevelDatas
 * work on the whole set of level records, the other methods on a single level or the current user.
 */
package com.lorrolix.socialize;

import java.util.List;

/**
 * Local store of the signed-in user, the user's level records from the backend and action
 * times.
 */
public interface IStorageHelper {
	enum ActionType {
		LOGIN;

		/**
		 * Returns the constant's name, so LOGIN gives "LOGIN".
		 */
		public String getCode() {
			return name();
		}
	}

	LevelRecord loadLevelData(int level);

	SocialUser loadCurrentUser();

	void recordAction(ActionType actionType, String bizFlag);

	void saveLevelData(LevelRecord levelData);

	void saveCurrentUser(SocialUser currUser);

	void saveLevelDatas(List<LevelRecord> levelData);

	void clearLevelDatas();
}

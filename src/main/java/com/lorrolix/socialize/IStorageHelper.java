package com.lorrolix.socialize;

import java.util.List;

/**
 * Local store of the signed-in user, the user's level records from the backend and action
 * times. The default methods are the names some callers use for the same calls.
 */
public interface IStorageHelper {
	enum ActinType {
		LOGIN;

		public String getCode() {
			return name();
		}
	}

	LevelRecord loadLevelData(int level);

	SocialUser loadCurrentUser();

	void recordAction(ActinType actinType, String bizFlag);

	void saveLevelData(LevelRecord levelData);

	void saveCurrentUser(SocialUser currUser);

	void saveLevelDatas(List<LevelRecord> levelData);

	void clearLevelDatas();

	default SocialUser getUser() {
		return loadCurrentUser();
	}

	default SocialUser getCurrentUser() {
		return loadCurrentUser();
	}

	default void saveUser(SocialUser user) {
		saveCurrentUser(user);
	}

	default LevelRecord getLevel(int level) {
		return loadLevelData(level);
	}

	default void prepareSync() {
		clearLevelDatas();
	}
}

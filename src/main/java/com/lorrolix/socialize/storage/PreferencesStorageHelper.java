/*
 * Stores social data in three libGDX preference files. socialize_users holds user lines keyed by
 * object id, plus CURR_USER_ID naming the current user. socialize_online_game_data holds one
 * "id|score|stars" line per level. socialize_settings holds action timestamps. Every line is a
 * bar-joined string, parsed back by position, so the write and read orders must stay matched.
 * Writes flush at once.
 */
package com.lorrolix.socialize.storage;

import com.badlogic.gdx.Gdx;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.IStorageHelper;
import com.lorrolix.socialize.IStorageHelper.ActionType;
import com.lorrolix.socialize.LevelRecord;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.List;

public final class PreferencesStorageHelper implements IStorageHelper {
	/**
	 * Parses a user line of 12 bar-separated fields in the order saveCurrentUser writes them: id,
	 * channel user id, channel code, username, first, last and display name, gender, pass level,
	 * score, head picture URL and file name. A missing or empty line gives null.
	 */
	private static SocialUser readUser(String userId,
			com.badlogic.gdx.Preferences pref) {
		SocializeUser user;
		String value = pref.getString(userId);
		if (value != null && !"".equals(value)) {
			String[] arr = value.split("\\|");
			user = new SocializeUser();
			user.setObjectId(arr[0]);
			user.setChannalUserId(arr[1]);
			user.setChannalCode(arr[2]);
			user.setUsername(arr[3]);
			user.setFirstName(arr[4]);
			user.setLastName(arr[5]);
			user.setDisplayName(arr[6]);
			user.setGender(Integer.parseInt(arr[7]));
			user.setPassLevel(Integer.parseInt(arr[8]));
			user.setScore(Integer.parseInt(arr[9]));
			user.setHeadPicUrl(arr[10]);
			user.setHeadPicFileName(arr[11]);
		} else {
			user = null;
		}
		return user;
	}

	@Override
	public final LevelRecord loadLevelData(final int level) {
		LevelData levelData = null;
		final com.badlogic.gdx.Preferences pref = Gdx.app.getPreferences("socialize_online_game_data");
		// Level lines are keyed by the level number as text; for example, level 12 is stored under
		// "12".
		final String value = pref.getString(String.valueOf(level));
		if (value != null && !"".equals(value)) {
			String[] arr = value.split("\\|");
			levelData = new LevelData();
			levelData.setLevel(level);
			// saveLevelData writes a missing id as the text null; it is read back as no id.
			levelData.setObjectId("null".equals(arr[0]) ? null : arr[0]);
			levelData.setScore(Integer.parseInt(arr[1]));
			levelData.setStarNum(Integer.parseInt(arr[2]));
		}
		return levelData;
	}

	@Override
	public final SocialUser loadCurrentUser() {
		final com.badlogic.gdx.Preferences pref = Gdx.app.getPreferences("socialize_users");
		// Looks up the line for the id saved under CURR_USER_ID. When no line exists for it, as
		// after SocializeManager.clearSession, the result is null.
		final String currUserId = pref.getString("CURR_USER_ID");
		return readUser(currUserId, pref);
	}

	@Override
	public final void recordAction(final ActionType actionType,
			final String bizFlag) {
		long timestamp = System.currentTimeMillis();
		Gdx.app.log(GameConfig.gameName, "actionFinished() - actinType="
				+ actionType.getCode());
		com.badlogic.gdx.Preferences pref = Gdx.app
				.getPreferences("socialize_settings");
		// The key is the action code followed by the flag, so each pair keeps only its latest time
		// in milliseconds.
		pref.putLong(actionType.getCode() + bizFlag, timestamp);
		pref.flush();
	}

	@Override
	public final void saveLevelData(final LevelRecord levelData) {
		Gdx.app.log(GameConfig.gameName,
				"saveLevelData() － levelData=" + levelData);
		
		final com.badlogic.gdx.Preferences pref = Gdx.app.getPreferences("socialize_online_game_data");
		
		final int level = levelData.getLevel();
		final String value = levelData.getObjectId() + "|" + levelData.getScore()
		+ "|" + levelData.getStarNum();
		// Replaces any earlier line for this level and flushes straight away.
		pref.putString(String.valueOf(level), value);
		pref.flush();
		
		Gdx.app.log(GameConfig.gameName, "saveLevelData() - level=" + level + ",line="
				+ value);
	}

	@Override
	public final void saveCurrentUser(final SocialUser currUser) {
		Gdx.app.log(GameConfig.gameName, "saveCurrUser() - user="
				+ currUser);
		final com.badlogic.gdx.Preferences usersPref = Gdx.app.getPreferences("socialize_users");
		
		// 保存当前用户信息
		Gdx.app.log(GameConfig.gameName,
				"saveUserInternal() - user=" + currUser);
		SocializeUser user = null;
		boolean isHeadChanged = true;
		try {
			user = (SocializeUser) currUser;
			final String currUserId = user.getObjectId();
			final com.badlogic.gdx.Preferences pref = Gdx.app
					.getPreferences("socialize_users");
			SocialUser oldUser = readUser(String.valueOf(currUserId), pref);
			// Pass level and score never drop: a missing or not-greater new value takes the stored
			// one. For example, a stored score of 500 with a new 300 keeps 500, while a new 700
			// keeps 700.
			if (oldUser != null) {
				if (oldUser.getPassLevel() != null) {
					if (user.getPassLevel() == null
							|| user.getPassLevel() <= oldUser.getPassLevel()) {
						user.setPassLevel(oldUser.getPassLevel());
					}
				}
				if (oldUser.getScore() != null) {
					if (user.getScore() == null
							|| user.getScore() <= oldUser.getScore()) {
						user.setScore(oldUser.getScore());
					}
				}

				// 是否需要替换头像
				if (oldUser.getHeadPicFileName() != null
						&& (user.getHeadPicFileName() == null
								|| "".equals(user.getHeadPicFileName().trim())
								|| !user.getHeadPicFileName().equals(
										oldUser.getHeadPicFileName()))) {
					user.setHeadPicFileName(oldUser.getHeadPicFileName());
				} else {
					isHeadChanged = false;
				}
			}

			// The file name ends up as the channel user id when no stored line exists, or when the
			// stored name is set and the new one is blank or different. When the stored name is
			// null or equals the new one, the given name stays.
			if (isHeadChanged) {
				// 将文件名重置为渠道用户ID
				user.setHeadPicFileName(user.getChannalUserId());

				Gdx.app.log(GameConfig.gameName,
						"saveUserInternal() - OK,user=" + currUser);
			}

			// The field order must match readUser's indexes; null fields are written as the text
			// null.
			final String tmp = user.getObjectId() + "|"
					+ user.getChannalUserId() + "|" + user.getChannalCode()
					+ "|" 
					+ user.getUsername() + "|" + user.getFirstName()
					+ "|" + user.getLastName() + "|" + user.getDisplayName()
					+ "|" + user.getGender() + "|" + user.getPassLevel() + "|"
					+ user.getScore() + "|" + user.getHeadPicUrl() + "|"
					+ user.getHeadPicFileName();
			// 保存
			usersPref.putString(user.getObjectId(), tmp);
		} catch (final Exception e) {
			// A failure here, such as a user that is not a SocializeUser, is only logged. The
			// current-user id below is still written and flushed.
			Gdx.app.error(GameConfig.gameName,
					"saveUserInternal() - error,e=" + e.getMessage(), e);
		}
		
		usersPref.putString("CURR_USER_ID", currUser.getObjectId());
		usersPref.flush();
	}

	@Override
	public final void saveLevelDatas(final List<LevelRecord> levelData) {
		// 保存返回关卡信息
		Gdx.app.log(GameConfig.gameName, "saveLevelDatas() － list=" + levelData);
		final com.badlogic.gdx.Preferences pref = Gdx.app.getPreferences("socialize_online_game_data");
		if (levelData != null && levelData.size() > 0) {
			for (final LevelRecord tmpLevelData : levelData) {
				final String value = tmpLevelData.getObjectId() + "|" + tmpLevelData.getScore()
						+ "|" + tmpLevelData.getStarNum();
				pref.putString(String.valueOf(tmpLevelData.getLevel()), value);
			}
		}
		pref.flush();
	}

	@Override
	public final void clearLevelDatas() {
		final com.badlogic.gdx.Preferences levelDataPref = Gdx.app.getPreferences("socialize_online_game_data");
		levelDataPref.clear();
		levelDataPref.flush();
	}
}

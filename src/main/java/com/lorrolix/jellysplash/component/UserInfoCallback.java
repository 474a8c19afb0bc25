/*
 * Receives the remote user lookup for ProfileDialog: on success with a user it stores level and
 * score in the dialog, flags them for display and requests the rank with a RankCallback chained to
 * itself.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

/**
 * 取得个人信息结果的回调.
 * 
 *
 */
final class UserInfoCallback implements Callback {

	UserInfoCallback(ProfileDialog profileDialog) {
		this.dialog = profileDialog;
	}
final ProfileDialog dialog;

	@Override
	public  void onResult(BmobResult result) {
		if (result.success) {
			SocializeUser user = (SocializeUser) result.data;
			if (user != null) {
				dialog.infoPending = true;
				dialog.level = user.getPassLevel();
				dialog.score = user.getScore();
				// The rank query uses the same level and score just stored in the dialog.
				BmobHelper.getUserRankPosition(dialog.level, dialog.score, new RankCallback(this));
			}
		}
	}
}

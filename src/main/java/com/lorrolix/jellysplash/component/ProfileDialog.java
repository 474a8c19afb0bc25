/*
 * Builds the profile panel from a UI layout file and fills it according to login state: a
 * logged-in user with a display name gets a name, a head picture and placeholder stats, while
 * everyone else sees a default message and a login button. For such a user the constructor starts
 * a remote lookup through UserInfoCallback. That callback writes level and score, and then through
 * RankCallback the rank, into this dialog's package-private fields and sets a pending flag. act
 * copies those values into the labels on the next frame and clears the flags.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.uiediter.UiLayoutLoader;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;

/**
 *个人资料面板.
 *
 */
public final class ProfileDialog extends Group {

	private Image headImage;


	/**
	 * level, score and rank are written by the callbacks and reach the labels only through act
	 * after the matching pending flag is set.
	 */
	int level;
	int rank = 0;
	int score;
	Label scoreLabel;
	Label levelLabel;

	Label nameLabel;
	Label rankLabel;
	Label infoLabel;
	private Actor shareButton;
	/**
	 * Set by UserInfoCallback once level and score are stored; act clears it when it writes the
	 * two labels.
	 */
	boolean infoPending;
	private Actor loginButton;
	private ImageButton closeButton;
	/**
	 * Set by RankCallback together with rank; act clears it when it writes the rank label.
	 */
	boolean rankPending;

	public ProfileDialog() {
		Group root = UiLayoutLoader.load("ui/profileDialog.xml");
		addActor(root);

		closeButton = root.findActor("off");

		shareButton = root.findActor("share");
		loginButton = root.findActor("login");

		headImage = root.findActor("head");

		infoLabel = root.findActor("infoLabel");
		nameLabel = root.findActor("nameLabel");
		levelLabel = root.findActor("levelLabel");
		scoreLabel = root.findActor("scoreLabel");
		rankLabel = root.findActor("rankLabel");

		SocialUser user = null;

		if (SocializeContext.session != null && SocializeContext.session.isLoggedIn()) {
			user = SocializeContext.storage.loadCurrentUser();

			// A session with no stored user or no display name is shown like a logged-out one.
			if (user == null || user.getDisplayName() == null) {
				String displayName = LocalizedBundle.getInstance().getString("defaultDisplay");
				UiFactory.prepareText(displayName);

				infoLabel.setText(displayName);

				infoLabel.setVisible(true);
				loginButton.setVisible(true);

				nameLabel.setVisible(false);
				levelLabel.setVisible(false);
				scoreLabel.setVisible(false);
				rankLabel.setVisible(false);
				shareButton.setVisible(false);
			} else {
				String displayName = "user";
				if (user != null) {
					displayName = user.getDisplayName();
				}
				UiFactory.prepareText(displayName);

				nameLabel.setText(displayName);

				levelLabel.setText("Level: loading...");
				scoreLabel.setText("Score: loading...");
				rankLabel.setText("Rank: loading...");
				shareButton.setVisible(true);

				loginButton.setVisible(false);
			infoLabel.setVisible(false);
			nameLabel.setVisible(true);
			levelLabel.setVisible(true);
			scoreLabel.setVisible(true);
			rankLabel.setVisible(true);
			shareButton.setVisible(true);
				// The lookup starts only when a current user loads; its result arrives later
				// through UserInfoCallback.
				SocialUser socUser = SocializeContext.storage.loadCurrentUser();
				if (socUser != null) {
					// 取得socialize.bmob的用户信息
					BmobHelper.getBmobUserByChannalUserId(socUser.getChannalUserId(), new UserInfoCallback(this));
				}

				headImage.setDrawable(new RemoteImage(user.getHeadPicFileName(), user.getHeadPicUrl(), "headSomeone")
						.getDrawable());
				headImage.setSize(80, 80);
			}
		} else {
			String displayName = LocalizedBundle.getInstance().getString("defaultDisplay");
			UiFactory.prepareText(displayName);

			infoLabel.setText(displayName);
			infoLabel.setVisible(true);
			loginButton.setVisible(true);

			nameLabel.setVisible(false);
			levelLabel.setVisible(false);
			scoreLabel.setVisible(false);
			rankLabel.setVisible(false);
			shareButton.setVisible(false);
		}

		// 中文环境下，HAS_AUDIT 为 false 时隐藏登录按钮
		if ("zh".equals(LocalizedBundle.getInstance().getLanguage()) && "false".equals(OnlineConfigUtil.getValue("HAS_AUDIT"))) {
			// Checked after the login-state branches, so this hides the login button whatever
			// visibility those branches set.
			loginButton.setVisible(false);
		}

		closeButton.addListener(new CloseDialogListener(this));

		shareButton.addListener(new ShareListener(this));
		loginButton.addListener(new OpenMainScreenListener(this));

	}


	@Override
	public void act(float delta) {
		super.act(delta);
		// Labels are updated here rather than in the callbacks; each flag is cleared before its
		// text is set, so one pending result gives one label update.
		if (infoPending) {
			infoPending = false;
			levelLabel.setText("Level: " + level);
			scoreLabel.setText("Score: " + score);
		}

		if (rankPending) {
			rankPending = false;
			rankLabel.setText("Rank: " + rank);
		}
	}

}

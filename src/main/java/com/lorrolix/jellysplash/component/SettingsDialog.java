/*
 * Builds the settings panel from a UI layout file. It shows one button of each music and sound
 * pair according to SoundPlayer's global flags, and a login or a logout button according to the
 * session. Each button gets its own listener holding this dialog. The music and sound listeners
 * flip the visibility of their pair and save the setting, so the visible button follows the flag.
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
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;

/**
 * 设置面板.
 *
 */
public final class SettingsDialog extends Group {

	private Image headImage;
	private ImageButton closeButton;

	private Actor logoutButton;
	private Actor loginButton;
	/**
	 * Package-private so the music and sound listeners can swap which button of each pair is
	 * visible.
	 */
	ImageButton musicOnButton;
	ImageButton musicOffButton;
	ImageButton soundOnButton;
	ImageButton soundOffButton;

	public SettingsDialog() {
		Group root = UiLayoutLoader.load("ui/settingsDialog.xml");
		addActor(root);
		musicOnButton = root.findActor("musicOn");
		musicOffButton = root.findActor("musicOff");
		soundOnButton = root.findActor("soundOn");
		soundOffButton = root.findActor("soundOff");

		closeButton = root.findActor("off");
		logoutButton = root.findActor("logout");
		loginButton = root.findActor("login");

		headImage = root.findActor("head");

		Label nameLabel = root.findActor("nameLabel");

		// Exactly one button of each pair is made visible, so a click reaches only the listener
		// that reverses the current state.
		if (SoundPlayer.musicEnabled) {
			musicOnButton.setVisible(true);
			musicOffButton.setVisible(false);
		} else {
			musicOnButton.setVisible(false);
			musicOffButton.setVisible(true);
		}


		if (SoundPlayer.soundEnabled) {
			soundOnButton.setVisible(true);
			soundOffButton.setVisible(false);
		} else {
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
		}

		SocialUser user = null;
		if (SocializeContext.session != null && SocializeContext.session.isLoggedIn()) {
			user = SocializeContext.storage.loadCurrentUser();

			// A logged-in session with no stored user or no display name is treated like a
			// logged-out one: the default name and the login button are shown.
			if (user == null || user.getDisplayName() == null) {
				String displayName = LocalizedBundle.getInstance().getString("defaultDisplay");
				UiFactory.prepareText(displayName);

				nameLabel.setText(displayName);

				loginButton.setVisible(true);
				logoutButton.setVisible(false);
			} else {
				String displayName = "user";
				if (user != null) {
					displayName = user.getDisplayName();
				}
				UiFactory.prepareText(displayName);

				nameLabel.setText(displayName);

				logoutButton.setVisible(true);

				loginButton.setVisible(false);

				// The head picture is replaced only in this branch; otherwise the layout's own
				// head image stays.
				headImage.setDrawable(new RemoteImage(user.getHeadPicFileName(), user.getHeadPicUrl(), "headSomeone")
						.getDrawable());
				headImage.setSize(80, 80);
			}
		} else {
			String displayName = LocalizedBundle.getInstance().getString("defaultDisplay");
			UiFactory.prepareText(displayName);

			nameLabel.setText(displayName);
			
			loginButton.setVisible(true);
			logoutButton.setVisible(false);
		}

		// 中文环境下，HAS_AUDIT 为 false 时隐藏登录按钮
		if ("zh".equals(LocalizedBundle.getInstance().getLanguage()) && "false".equals(OnlineConfigUtil.getValue("HAS_AUDIT"))) {
			// Applied last, this hides the login button in every login state when the language is
			// zh and HAS_AUDIT reads false.
			loginButton.setVisible(false);
		}

		// Each on button gets the off listener and each off button the on listener: clicking the
		// visible on button turns that setting off.
		musicOnButton.addListener(new MusicOffListener(this));
		musicOffButton.addListener(new MusicOnListener(this));
		soundOnButton.addListener(new SoundOffListener(this));
		soundOffButton.addListener(new SoundOnListener(this));
		closeButton.addListener(new CloseSettingsListener(this));
		logoutButton.addListener(new LogoutListener(this));
		loginButton.addListener(new LoginListener(this));

	}

}

/*
 * Starts a social login from the menu's login button. Clicks are ignored while menu.loggingIn is
 * set. With a network checker reporting no connection it shows the menu's network error; otherwise
 * it calls session.login and sets menu.loggingIn.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.socialize.SocializeContext;

final class LoginClickListener extends ClickListener {
	final MenuScreen menu;

	LoginClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(!menu.loggingIn){
			if(AdManager.networkChecker!=null&&!AdManager.networkChecker.isConnected()){
				menu.showNetworkError();
			}else{
				if(SocializeContext.session!=null){
					SocializeContext.session.login();
					// Set only when a session exists, so with no session the click shows nothing.
					menu.loggingIn = true;
				}
			}
			super.clicked(event, x, y);
		}
	}
}

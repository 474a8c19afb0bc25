/*
 * Shows the player's head in a 50 by 60 frame: a default background, with a head image over it.
 * The head is the default image unless a session exists, is logged in and a current user is
 * stored. In that case it is a RemoteImage built from that user's head picture file name and URL.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;

final class PlayerHeadView extends Group{
	final LevelHeadComponent owner;
    public PlayerHeadView(LevelHeadComponent owner){
    	this.owner= owner;
        setSize(50,60);

        Image headBg = UiFactory.createImage("headDefaultBg");
        headBg.setSize(getWidth(),getHeight());
        headBg.setPosition(0,0);
        addActor(headBg);

        Image head = UiFactory.createImage("headDefault");
        if(SocializeContext.session!=null && SocializeContext.session.isLoggedIn()){
            SocialUser user = SocializeContext.storage.loadCurrentUser();
            if(user!=null){
               head = new RemoteImage(user.getHeadPicFileName(),user.getHeadPicUrl(),"headSomeone");
            }
        }

        head.setSize(45,45);
        // The head is centred horizontally, 12 pixels up: x = 25 - 22.5 = 2.5.
        head.setPosition(getWidth()/2 - head.getWidth()/2,12);

        addActor(head);
    }
}

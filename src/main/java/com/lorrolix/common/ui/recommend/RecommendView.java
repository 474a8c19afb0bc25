/*
 * Group that picks one random recommended game when it is built and shows that game's remote icon,
 * pulsing, with a click listener that is given this view.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.RecommendGameUtil;

public final class RecommendView extends Group {
	RecommendGame game;
	Image icon;
	
	/**
	 * Shows an 80x80 icon of a random recommended game. The group stays empty and cannot be
	 * clicked when there is no game or it has no icon URL.
	 */
	public RecommendView() {
		//设置尺寸
		setSize(80, 80);
		
		// The choice happens once, in the constructor, so a view keeps the same game for its whole
		// life.
		game = RecommendGameUtil.getRandomRecommendGame();
		if (game!=null && game.getIconUrl()!=null) {
			// The image key is "icon_" plus the game's object id, so each game gets its own key;
			// "blank" is passed as the third argument.
			icon = new RemoteImage("icon_" + game.getObjectId(),game.getIconUrl(),"blank");
			icon.setSize(80, 80);
			addActor(icon);
			
			// The listener receives this view, not the image, so it can read the chosen game.
			icon.addListener(new IconClickListener(this));
	        // The origin is set to the center so the pulse scales around the middle. One cycle
	        // takes 2.4 s: 1.2 s up to 1.2x and 1.2 s back.
	        icon.setOrigin(icon.getWidth()/2f, icon.getHeight()/2f);
	        icon.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,1.2f), Actions.scaleTo(1,1,1.2f))));
		}
	}
	
}

/*
 * Handles taps on one tile image in the timed mode. A white tile ends the run after a flash; a
 * black tile plays a sound and, if it is the next row in order, turns gray and moves the screen's
 * counters and scrolling forward.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.util.SoundHelper;

final class TimeAttackTileListener extends ClickListener{

	final TimeAttackScreen screen;
	private final Image tile;
	
	TimeAttackTileListener(TimeAttackScreen screen, Image tile)
	{
		this.screen = screen;
		this.tile = tile;
	}
	
	@Override
	public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		
		// Taps before start or after the run ends get only the default handling.
		if(!this.screen.running)return super.touchDown(event, x, y, pointer, button);
		
		String tag = this.tile.getName();
		if(!tag.startsWith("black"))
		{
			// Clearing running at once makes further taps no-ops and freezes the countdown during
			// the 0.8 s flash, before GameOverRunnable calls onWrongTap.
			this.screen.running = false;
			//显示 插页广告
			if(AdManager.adHandler!=null)
			{
				int rndNum0 = MathUtils.random(0,3);
				if(rndNum0==0)AdManager.adHandler.showInterstitial();
			}
			
			SoundPlayer.play("errorPiano");
			//点错了
			this.tile.addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(Actions.color(Color.RED, 0.1f),Actions.color(Color.BLACK, 0.1f))),Actions.run(new GameOverRunnable(this))));
		}
		else
		{
			// Option 1 plays one fixed sound and option 2 steps SoundHelper; any other value stays
			// silent.
			if(this.screen.soundOption==1)
			{
				SoundPlayer.play("touch");
			}
			else if(this.screen.soundOption==2)
			{
				SoundHelper.playNext();
			}
			
			// The row number is the text after black: black8 gives 8, which scores when
			// clearedCount is 7.
			int nextIndex = Integer.parseInt(tag.substring("black".length()));
			// Only the next row in order scores. Tapping a later black tile gives a sound but
			// nothing else.
			if(nextIndex==this.screen.clearedCount+1)
			{
				this.tile.setDrawable(UiFactory.createDrawable("grayStep"));
				this.tile.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.9f, 0f),Actions.scaleTo(1f, 1f, 0.2f)));

				this.screen.scrollView();
				this.screen.clearedCount++;			
				this.screen.bonusProgress++;
				
				// Runs after clearedCount++, so the sixth correct tap is the first to recycle a
				// row.
				this.screen.recycleTile();
			}
		}
		
		return super.touchDown(event, x, y, pointer, button);
	}
	
}

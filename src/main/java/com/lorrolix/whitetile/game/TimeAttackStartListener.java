/*
 * Start-button click handler for the time-attack screen, with the same steps as
 * ClassicStartListener: feedback by soundOption, then running, startTime and a first scrollView on
 * the held screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * 定时点击模式的 开始 按钮事件
 * 
 *
 */
final class TimeAttackStartListener extends ClickListener{

	final TimeAttackScreen screen;
	
	TimeAttackStartListener(TimeAttackScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y)
	{
		// Option 1 plays the plain touch sound and option 2 the next piano note; any other value
		// is silent.
		if(this.screen.soundOption==1)
		{
			SoundPlayer.play("touch");
		}
		else if(this.screen.soundOption==2)
		{
			SoundHelper.playNext();
		}		
		// The countdown measures from this click. The first scroll moves the view up one row.
		this.screen.running = true;
		this.screen.startTime = System.currentTimeMillis();
		this.screen.scrollView();
		super.clicked(event, x, y);
	}
	
}

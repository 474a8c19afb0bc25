/*
 * Runs after the bonus animation: hides the label and undoes its fade and 50-pixel rise, ready for
 * the next bonus.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HideBonusRunnable implements Runnable{
	
	final TimeAttackScreen screen;
	
	HideBonusRunnable(TimeAttackScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void run()
	{
		this.screen.bonusLabel.setVisible(false);this.screen.bonusLabel.addAction(Actions.alpha(1));this.screen.bonusLabel.addAction(Actions.moveBy(0, -50));
	}
	
}

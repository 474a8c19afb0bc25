/*
 * Static helper that builds a goals tip, gives it one scene2d action sequence and adds it to the
 * stage. show returns at once; callbackRunnable goes to GroupRemoveTask at the end of the
 * sequence. Timing is 0.2 s in, 1.5 s hold and 0.2 s out, 1.9 s in all.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.component.PassConditionBar;
import com.lorrolix.jellysplash.entity.PassCondition;

/** The level's goals, shown before play starts. */
public final class TargetPopup {
	/**
	 * Drops the tip from y 800 to the centre, holds 1.5 seconds, sends it back and removes it;
	 * callbackRunnable may be null.
	 */
	public static void show(final Stage stage, final PassCondition passCondition, final Runnable callbackRunnable) {
		final Group tip = new Group();
		final Image tipPanel = UiFactory.createImage("tip");
		// Height is forced before the group copies its size, so the group is 180 tall.
		tipPanel.setHeight(180);
		
		tip.setSize(tipPanel.getWidth(), tipPanel.getHeight());
		
		final PassConditionBar passConditionBar = new PassConditionBar(passCondition);
		// Centres the bar in the 180-tall group: a bar 60 tall gets y = 90 - 30 = 60.
		passConditionBar.setPosition(tip.getWidth()/2-passConditionBar.getWidth()/2, 
				tip.getHeight()/2-passConditionBar.getHeight()/2);
		// The panel is added before the bar, so the bar is drawn over it.
		tip.addActor(tipPanel);
		tip.addActor(passConditionBar);
		// Starts at y 800 on the same x that both moves target.
		tip.setPosition(240 - tipPanel.getWidth() / 2, 800);

		// Plays when show is called, not when the drop ends.
		SoundPlayer.play("sound.tip.come");
		// 添加动作
		ParallelAction paraAction = null;
		SequenceAction seqAction = Actions.sequence();
		// Instant alpha 0, so the tip is invisible before the fade-in starts alongside the move.
		seqAction.addAction(Actions.alpha(0));
		paraAction = Actions.parallel(Actions.alpha(1, 0.2f,
				Interpolation.exp5), new MoveToAction() {
			{
				// Target is the centre of a fixed 480x800 area, whatever the stage size: a tip 400
				// wide gets x = 240 - 200 = 40 and y = 400 - 90 = 310.
				this.setPosition(240 - tip.getWidth() / 2, 400 - tip.getHeight()
						/ 2);
				this.setDuration(0.2f);
				this.setInterpolation(Interpolation.exp5);
			}
		});
		seqAction.addAction(paraAction);
		seqAction.addAction(Actions.delay(1.5f));
		// paraAction is reused for the exit pair; the entry pair was already added to the
		// sequence, so it is unaffected.
		paraAction = Actions.parallel(new MoveToAction() {
			{
				setPosition(240 - tip.getWidth() / 2, 800);
				setDuration(0.2f);
				setInterpolation(Interpolation.exp5);
			}
		}, Actions.alpha(0, 0.2f, Interpolation.exp5));
		seqAction.addAction(paraAction);
		// GroupRemoveTask plays the gone sound before removing the group.
		seqAction.addAction(Actions.run(new GroupRemoveTask(tip, callbackRunnable)));
		tip.addAction(seqAction);

		// Added last, so the actions begin on the stage's next act.
		stage.addActor(tip);
	}
}

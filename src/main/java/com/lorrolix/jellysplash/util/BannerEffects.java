/*
 * Plays two celebration animations on the stage: a rated banner for a run of consecutive matches,
 * and two labels that slide in around a light flash. Each image gets a scene2d action sequence and
 * is added to the parent's stage, not to the parent, so it draws above the group. The last step of
 * each sequence runs a small Runnable that removes the image and, where one is given, calls back.
 * All positions center on x 240 and y 450.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;

public final class BannerEffects {
	/**
	 * Counts map to tiers with their own sound and image: 3–4 good, 5–6 great, 7–8 excellent, 9–10
	 * amazing, 11 and up unbelievable. The callback runs when the banner is removed, after 0 + 0.2
	 * + 0.5 + 0.2 = 0.9 s.
	 */
	public static void showContinuousMatchBanner(final Group parent, final int contCount, final Runnable callback) {
		Image banner=null;
		if (contCount == 3 || contCount == 4) {
			SoundPlayer.play("sound.contnuous.match");
			banner = UiFactory.createImage("good");
		} else if (contCount == 5 || contCount == 6) {
			SoundPlayer.play("sound.contnuous.match.5");
			banner = UiFactory.createImage("great");
		} else if (contCount == 7 || contCount == 8) {
			SoundPlayer.play("sound.contnuous.match.7");
			banner = UiFactory.createImage("excellent");
		} else if (contCount == 9 || contCount == 10) {
			SoundPlayer.play("sound.contnuous.match.9");
			banner = UiFactory.createImage("amazing");
		} else if (contCount >= 11) {
			SoundPlayer.play("sound.contnuous.match.11");
			banner = UiFactory.createImage("unbelievable");
		}

		// Centers the banner at (240, 450); for example, a width of 200 gives x = 240 − 100 = 140.
		banner.setPosition(240 - banner.getWidth() / 2, 400 - banner.getHeight() / 2 + 50);
		// A centered origin makes the scale tweens grow and shrink around the middle, not the
		// bottom-left corner.
		banner.setOrigin(banner.getWidth() / 2, banner.getHeight() / 2);

		// 添加动作
		final SequenceAction seqAction = Actions.sequence();
		// The first step is instant, so the banner starts double size and invisible. It then
		// shrinks to 0.8 while fading in, holds for 0.5 s, and swells back to 2 while fading out.
		final ParallelAction paraAction1 = Actions
				.parallel(Actions.scaleTo(2, 2), Actions.fadeOut(0));
		final ParallelAction paraAction2 = Actions
				.parallel(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.fadeIn(0.2f));
		final ParallelAction paraAction3 = Actions
				.parallel(Actions.scaleTo(2, 2, 0.2f), Actions.fadeOut(0.2f));
		seqAction.addAction(paraAction1);
		seqAction.addAction(paraAction2);
		seqAction.addAction(Actions.delay(0.5f));
		seqAction.addAction(paraAction3);
		seqAction.addAction(Actions.run(new ImageRemoveWithCallback(banner, callback)));
		banner.addAction(seqAction);

		parent.getStage().addActor(banner);
	}

	/**
	 * Each label is 140 wide. The left one moves from x −140 to 100 and the right one from 480 to
	 * 240, so they meet side by side at x 240. They hold for 0.5 s, slide back, and are removed at
	 * 0.2 + 0.5 + 0.2 + 0.4 = 1.3 s. The light is removed at 0.9 s. Only the right label's remover
	 * runs the callback.
	 */
	public static void showBlastAndTimeLabels(final Group parent, final Runnable callback) {
		final Image label1 = UiFactory.createImage("labelBlast");
		final Image label2 = UiFactory.createImage("labelTime");
		final Image light = UiFactory.createImage("blastLight");
		label1.setSize(140, 60);
		label2.setSize(140, 60);
		light.setSize(350, 120);
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		// Both labels start just off screen: the left label's right edge is at x 0 and the right
		// label's left edge is at x 480.
		label1.setPosition(0 - label1.getWidth(), 400 - label1.getHeight() / 2
				+ 50);
		label2.setPosition(480, 400 - label2.getHeight() / 2 + 50);
		light.setPosition(240 - light.getWidth() / 2, 400 - light.getHeight() / 2 + 50);
		// 添加动作
		ParallelAction paraAction = null;
		SequenceAction seqAction = Actions.sequence();
		seqAction.addAction(Actions.alpha(0));
		seqAction.addAction(Actions.alpha(1, 0.2f));
		seqAction.addAction(Actions.delay(0.5f));
		// The light stretches to three times its width and 1.5 times its height around its center
		// while fading out.
		paraAction = Actions.parallel(Actions.scaleTo(3, 1.5f, 0.2f), Actions.alpha(0, 0.2f));
		seqAction.addAction(paraAction);
		seqAction.addAction(Actions.run(new BlastLightRemover(light)));
		light.addAction(seqAction);

		seqAction = Actions.sequence();
		seqAction.addAction(Actions.moveBy(240, 0, 0.2f));
		seqAction.addAction(Actions.delay(0.5f));
		seqAction.addAction(Actions.moveBy(-240, 0, 0.2f));
		seqAction.addAction(Actions.delay(0.4f));
		seqAction.addAction(Actions.run(new BlastLabelRemover(label1)));
		label1.addAction(seqAction);

		seqAction = Actions.sequence();
		seqAction.addAction(Actions.moveBy(-240, 0, 0.2f));
		seqAction.addAction(Actions.delay(0.5f));
		seqAction.addAction(Actions.moveBy(240, 0, 0.2f));
		seqAction.addAction(Actions.delay(0.4f));
		seqAction.addAction(Actions.run(new TimeLabelRemoveWithCallback(label2, callback)));
		label2.addAction(seqAction);

		// The light is added first so that both labels draw on top of it.
		parent.getStage().addActor(light);
		parent.getStage().addActor(label1);
		parent.getStage().addActor(label2);
	}
}

/*
 * Makes a group of ten shrinking copies of one image, hidden at first, which gatherTo or scatterBy
 * then animate one after another; each piece removes itself when done and the last also removes
 * the group.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.utils.UiFactory;

public final class ImageBurst extends Group {
	Array<Image> images = new Array<Image>();

	public ImageBurst(String imgName) {

		// 10个图块，最大40*40
		for (int i = 0; i < 10; i++) {

			Image im = UiFactory.createImage(imgName);
			// 越来越小
			im.setSize(40 * (1 - i / 10f), 40 * (1 - i / 10f));
			im.setOrigin(im.getWidth() / 2, im.getHeight() / 2);
			im.setPosition(getX() - im.getWidth() / 2, getY() - im.getHeight()
					/ 2);
			im.addAction(Actions.alpha(0));

			images.add(im);
			addActor(im);
			this.setSize(40, 40);
		}
	}

	/**
	 * 以指定点为终点移动爆炸图块
	 * 
	 * @param xx
	 *            终点x坐标
	 * @param yy
	 *            终点y坐标
	 */
	public final void gatherTo(float xx, float yy) {
		for (int ii = 0; ii < images.size; ii++) {
			final Image im = images.get(ii);
			// Subtracts the group position and half the piece size so the piece's center lands on
			// (xx, yy), given in the parent's coordinates.
			float dx = xx - getX() - im.getWidth() / 2;
			float dy = yy - getY() - im.getHeight() / 2;
			// Delays grow by 0.02 s per piece, so piece 9 starts at 0.18 s and ends at 0.78 s.
			im.addAction(Actions
					.sequence(
							Actions.delay(ii * .02f),
							Actions.parallel(
									Actions.moveTo(dx, dy, .6f, Interpolation.exp5),
									Actions.alpha(1, .3f)
							), Actions.run(new BurstCleanupTask(this, im, ii))));
		}
	}

	/**
	 * 按指定偏移量移动爆炸图块
	 */
	public final void scatterBy(float deltaX, float deltaY) {
		for (int ii = 0; ii < images.size; ii++) {
			final Image im = images.get(ii);
			im.addAction(Actions
					.sequence(
							Actions.delay(ii * .03f),
							Actions.parallel(
								Actions.moveBy(deltaX, deltaY, .3f, Interpolation.exp5),
								Actions.alpha(1, .15f)
							),
							Actions.run(new ScatterCleanupTask(this, im, ii))));
		}
	}
}

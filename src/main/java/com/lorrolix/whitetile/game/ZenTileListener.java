/*
 * Handles touch-down on one zen-mode cell while a round is running. A black cell plays a sound
 * and, if it is the next in order, turns gray, pulses, scrolls one row and raises score; any other
 * cell ends the round with a red flash.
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

/**  格的点击处理
 *	点黑格  变为灰格
 *	点白格  闪烁动画    播放错误声音
 */
final class ZenTileListener extends ClickListener {
	final ZenScreen screen;

	ZenTileListener(ZenScreen screen, Image tile) {
		super();
		this.screen = screen;
		this.tile = tile;
	}

	private final Image tile;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Taps before the start click or after the round ends are ignored.
		if (!screen.running) {
			return super.touchDown(event, x, y, pointer, button);
		}
		// 黑块
		String name = tile.getName();
		if (name.startsWith("black")) {
			// 播放声音
			if (screen.soundMode == 1) {
				SoundPlayer.play("touch");
			} else if (screen.soundMode == 2) {
				// 钢琴
				 SoundHelper.playNext();
			}
			// 移动到下一格
			int index = Integer.parseInt(name.substring("black".length()));
			// Only the next number counts: with score at 4, only "black5" clears, and other black
			// taps just play a sound.
			if (index == screen.score + 1) {
				tile.setDrawable(UiFactory.createDrawable("grayStep"));
				ZenScreen.pulseTile(tile);
				screen.moveCamera();
				screen.score++;
			}

		}
		// 点击错误块后闪烁动画
		else {
			screen.running = false;
			// random(0, 3) is inclusive, so about one miss in four shows an interstitial.
			if (AdManager.adHandler != null && MathUtils.random(0, 3) == 0) {
				AdManager.adHandler.showInterstitial();
			}
			SoundPlayer.play("errorPiano");
			// Four red-to-black cycles of 0.2 s give 0.8 s of flashing before ZenMissRunnable
			// runs.
			tile.addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(
					Actions.color(Color.RED, 0.1f), Actions.color(Color.BLACK, 0.1f))), Actions
					.run(new ZenMissRunnable(this))));
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
